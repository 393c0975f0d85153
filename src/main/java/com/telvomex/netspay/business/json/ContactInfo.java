/*
 * Carries a contact's name and number, raw and normalized, back to the page.
 */
package com.telvomex.netspay.business.json;

public class ContactInfo {
    public String name;
    public String number;
    public String normalizedName;
    public String normalizedNumber;
}
