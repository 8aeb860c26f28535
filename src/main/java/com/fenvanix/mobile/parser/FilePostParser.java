package com.fenvanix.mobile.parser;

public class FilePostParser {
}
