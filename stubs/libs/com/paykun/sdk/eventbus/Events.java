// Stand-in for the PayKun checkout SDK's result event, which the registry doesn't serve. PayKun is
// billing: nothing here takes a payment; the event only carries a result that a checkout would post.
package com.paykun.sdk.eventbus;

public class Events {

    public static class PaymentMessage {
        private final String results;
        private final String transactionId;

        public PaymentMessage(String results, String transactionId) {
            this.results = results;
            this.transactionId = transactionId;
        }

        public String getResults() {
            return results;
        }

        public String getTransactionId() {
            return transactionId;
        }
    }
}
