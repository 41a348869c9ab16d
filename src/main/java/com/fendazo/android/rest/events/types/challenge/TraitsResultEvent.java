/*
 * Bus event carrying traits; MGPApplication keeps this exact list as the one its getTraits
 * returns.
 */
package com.fendazo.android.rest.events.types.challenge;

import com.fendazo.android.rest.model.challenge.Trait;

import java.util.List;

public class TraitsResultEvent {

    private List<Trait> traits;

    public TraitsResultEvent(List<Trait> traits) {
        this.traits = traits;
    }

    public List<Trait> getTraits() {
        return traits;
    }
}
