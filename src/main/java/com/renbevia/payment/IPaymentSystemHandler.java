package com.renbevia.payment;

/**
 * Receives the outcome of a payment page.
 */
public interface IPaymentSystemHandler {
}
