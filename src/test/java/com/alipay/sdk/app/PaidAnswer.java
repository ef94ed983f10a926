package com.alipay.sdk.app;

/**
 * Test code alone makes the payment stand-in answer paid.
 */
public final class PaidAnswer {

    private PaidAnswer() {
    }

    public static void set(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}
