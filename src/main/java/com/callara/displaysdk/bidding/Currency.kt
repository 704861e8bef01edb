/*
 * Lists the currencies a bidding price may carry and turns a raw currency code into one of them.
 * parse upper-cases its input with the root locale, so the match does not depend on the device
 * locale and a code in any letter case is accepted. It then maps the code to the constant of the
 * same name.
 */
package com.callara.displaysdk.bidding

import com.callara.displaysdk.exception.CurrencyParseException
import java.util.Locale

/**
 * Represents the list of supported currencies.
 */
enum class Currency {
    EUR,
    USD,
    GBP,
    CHF,
    CAD,
    PLN,
    RUB,
    CZK,
    HUF,
    UAH,
    TRY,
    COP,
    AED,
    ARS,
    RON,
    BGN,
    HRK,
    BRL,
    MXN,
    DKK,
    SEK,
    NOK,
    CNY,
    HKD,
    JPY,
    KRW,
    SGD,
    TWD;

    companion object {
        /**
         * Parses the currency string to the [Currency].
         *
         * @throws CurrencyParseException in case of an invalid currency.
         */
        @Throws(CurrencyParseException::class)
        internal fun parse(rawCurrency: String): Currency = when (rawCurrency.uppercase(Locale.ROOT)) {
            "EUR" -> EUR
            "USD" -> USD
            "GBP" -> GBP
            "CHF" -> CHF
            "CAD" -> CAD
            "PLN" -> PLN
            "RUB" -> RUB
            "CZK" -> CZK
            "HUF" -> HUF
            "UAH" -> UAH
            "TRY" -> TRY
            "COP" -> COP
            "AED" -> AED
            "ARS" -> ARS
            "RON" -> RON
            "BGN" -> BGN
            "HRK" -> HRK
            "BRL" -> BRL
            "MXN" -> MXN
            "DKK" -> DKK
            "SEK" -> SEK
            "NOK" -> NOK
            "CNY" -> CNY
            "HKD" -> HKD
            "JPY" -> JPY
            "KRW" -> KRW
            "SGD" -> SGD
            "TWD" -> TWD

            else -> {
                // Reached by any code not listed: for example, "usdx" becomes "USDX", matches no
                // branch, and the message quotes the original "usdx" as it was given.
                throw CurrencyParseException("Given `" + rawCurrency + "` is an invalid currency")
            }
        }
    }
}
