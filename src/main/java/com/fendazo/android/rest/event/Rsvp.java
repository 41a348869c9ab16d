/*
 * Has no fields, so Gson reads an "rsvp" object in a reply into an empty instance and drops its
 * contents.
 */
package com.fendazo.android.rest.event;

public class Rsvp {

}
