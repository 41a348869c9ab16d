/*
 * Empty bus event; MGPApplication posts it once at start-up to ask for traits.
 */
package com.fendazo.android.rest.events.types.challenge;

public class GetTraitsEvent {
}
