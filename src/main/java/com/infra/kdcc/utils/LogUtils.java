package com.infra.kdcc.utils;

public final class LogUtils {
    public static final String TAG = "LogUtils";
}
