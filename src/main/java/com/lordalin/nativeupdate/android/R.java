package com.lordalin.nativeupdate.android;

public final class R {}
