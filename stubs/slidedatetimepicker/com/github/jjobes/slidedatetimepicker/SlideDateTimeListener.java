// Stand-in for SlideDateTimePicker's SlideDateTimeListener: receives the date and time picked with the platform pickers.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

/**
 * Lacks the library's onDateTimeCancel callback.
 */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);
}
