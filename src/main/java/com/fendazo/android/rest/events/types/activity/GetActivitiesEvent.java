/*
 * Empty bus event; MGPApplication posts it once at start-up to ask for gym activities.
 */
package com.fendazo.android.rest.events.types.activity;

public class GetActivitiesEvent {
}
