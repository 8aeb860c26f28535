package com.fenvanix.mobile.observer;

public class PhotoImageSelectObservable {
}
