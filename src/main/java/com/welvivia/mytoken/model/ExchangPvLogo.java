package com.welvivia.mytoken.model;

/**
 * The "logo" part of the exchange index. The list only checks that it was sent before drawing
 * the traffic icons.
 */
public class ExchangPvLogo {
}
