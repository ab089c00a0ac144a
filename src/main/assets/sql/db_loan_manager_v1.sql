CREATE TABLE tbl_compare_list (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    txt_loan_emi REAL,
    txt_down_payment REAL,
    txt_total_amount REAL,
    txt_extra_amount REAL,
    txt_loan_amount REAL,
    txt_duration INTEGER,
    txt_interest_rate REAL,
    txt_loan_type TEXT
);
