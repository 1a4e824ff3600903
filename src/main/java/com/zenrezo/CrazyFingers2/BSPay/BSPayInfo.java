/*
 * Declares BSPayInfo, a public class that has no fields or methods.
 */
package com.zenrezo.CrazyFingers2.BSPay;

public class BSPayInfo
{
}
