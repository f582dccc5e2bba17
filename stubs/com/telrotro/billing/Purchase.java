package com.telrotro.billing;

/**
 * Stand-in for the Play Billing Library's Purchase (renamed copy the app imports); the stand-in
 * store reports none.
 */
public class Purchase {
}
