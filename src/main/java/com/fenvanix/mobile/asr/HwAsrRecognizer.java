package com.fenvanix.mobile.asr;

public class HwAsrRecognizer {
}
