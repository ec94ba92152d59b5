package com.rentebex.extra;

public class WsConstant {

    // preference key: true when temperatures show in Celsius
    public static final String isCtype = "isCtype";
}
