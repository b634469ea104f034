// Stand-in for the PayKun checkout SDK's result messages, which the registry doesn't serve.
package com.paykun.sdk.helper;

public class PaykunHelper {
    public static final String MESSAGE_SERVER_ISSUE = "Server issue, please try again";
}
