/*
 * Saves a chart as a PNG on external storage after stamping a grey label at its centre,
 * bottom-left and top-right. Each text helper sizes an anti-aliased paint in dp, measures the
 * label, picks a baseline point and passes them to one drawer that paints on a mutable copy.
 * saveChart then scales the result onto a white canvas of the requested size, writes it, and
 * returns the file's Uri, or null if anything throws.
 */
package com.raldator.loan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {
    /**
     * Used only to read the screen density when converting dp to pixels.
     */
    private Context context;

    public BitmapUtil(Context context){
        this.context = context;
    }

    /**
     * h comes before w: the output is w pixels wide and h pixels high, whatever the chart's own
     * size.
     */
    public Uri saveChart(Bitmap chart,int h, int w) {

        String filename = "Chart" + System.currentTimeMillis() +".png";


        // Each draw call returns a new bitmap and leaves its input unchanged, so reassigning chart
        // is what stacks the three labels on one picture.
        chart =drawTextToCenter(chart, " RaldaTor Loan Manager ", 16,0xffcccccc);

        chart =drawTextToLeftBottom(chart, " RaldaTor Loan Manager ", 16,0xffcccccc, 0, 0);

        chart =drawTextToRightTop(chart, " RaldaTor Loan Manager ", 16,0xffcccccc, 0, 0);

        File sdCard = Environment.getExternalStorageDirectory();

        File dir = new File(sdCard.getAbsolutePath() + "/LoanMangerCharts");
        dir.mkdirs();

        File file = new File(dir, filename);

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            Bitmap bMap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);

            // Create a canvas that we can draw on
            Canvas canvas = new Canvas(bMap);

            //draw a rectangle on the canvas
            canvas.drawRect(new Rect(0, 0, w, h), paint);
            // The chart is stretched to fill w by h, which distorts it if the aspect ratios
            // differ; transparent chart pixels show the white fill.
            canvas.drawBitmap(chart, new Rect(0,0,chart.getWidth(),chart.getHeight()), new Rect(0,0,w,h), null);

            bMap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            // No picture was written, so there is nothing to hand on.
            return null;
        }
        return Uri.fromFile(file);
    }

    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark,int paddingLeft, int paddingTop){
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        //create the new blank bitmap
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        //draw src into
        cv.drawBitmap(src, 0, 0, null);
        //draw watermark into
        cv.drawBitmap(watermark, paddingLeft, paddingTop, null);
        //save all clip
        cv.save();
        //store
        cv.restore();
        return newb;
    }


    /**
     * With zero padding the text ends at the right edge; since drawText's y is the baseline,
     * adding the text height keeps the top of the text near the top edge.
     */
    public Bitmap drawTextToRightTop(Bitmap bitmap, String text, int size, int color, int paddingRight, int paddingTop) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setTextSize(dp2px(context, size));
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);

        return drawTextToBitmap(bitmap, text, mPaint,
                bounds, bitmap.getWidth() - bounds.width() - dp2px(context, paddingRight),
                dp2px(context, paddingTop) + bounds.height());
    }

    /**
     * The baseline sits padding pixels above the bottom edge, and right on it when the padding is
     * zero.
     */
    public Bitmap drawTextToLeftBottom(Bitmap bitmap, String text, int size, int color, int paddingLeft, int paddingBottom) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setTextSize(dp2px(context, size));
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);

        return drawTextToBitmap(bitmap, text, mPaint, bounds,
                dp2px(context, paddingLeft),
                bitmap.getHeight() - dp2px(context, paddingBottom));
    }

    /**
     * For a 400 by 300 bitmap and 200 by 20 text, x is 100 and the baseline y is 160, so the text
     * covers roughly rows 140 to 160.
     */
    public Bitmap drawTextToCenter(Bitmap bitmap, String text, int size, int color) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setTextSize(dp2px(context, size));
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);

        return drawTextToBitmap(bitmap, text, mPaint, bounds
                , (bitmap.getWidth() - bounds.width()) / 2
                , (bitmap.getHeight() + bounds.height()) / 2);
    }


    private static Bitmap drawTextToBitmap(Bitmap bitmap, String text, Paint mPaint, Rect bounds, int paddingLeft, int paddingTop) {
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
// set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
// resource bitmaps are imutable,
// so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, paddingLeft, paddingTop, mPaint);

        return bitmap;
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
     * 1.75 is 17.5, which becomes 18.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
