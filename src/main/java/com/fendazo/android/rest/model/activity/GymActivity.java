package com.fendazo.android.rest.model.activity;

import com.google.gson.annotations.SerializedName;

/**
 * One selectable activity read from JSON; equality and hashing use the id alone.
 */
public class GymActivity {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GymActivity that = (GymActivity) o;

        // Names are ignored, so two entries with the same id count as one in sets and lists.
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones; id 5 hashes to 5.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "GymActivity{" +
          "id=" + id +
          ", name='" + name + '\'' +
          '}';
    }
}
