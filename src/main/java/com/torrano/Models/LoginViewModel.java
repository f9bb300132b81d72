/*
 * Holds login input fields, each starting as an empty string rather than null.
 */
package com.torrano.Models;

public class LoginViewModel {
    public String Phone="";
    public String NationalCode="";
    public String VIN="";



}
