package com.fenvanix.mobile.view.activity;

/**
 * Takes or picks the photo of a business card for the card scanner (BusinesscardScanningActivity,
 * request 10008): camera or gallery, and the photo comes back as "photo_path".
 */
public class SelectPictureNamecordActivity extends SelectPictureActivity {
}
