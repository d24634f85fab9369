/*
 * Wraps a Date and labels it "Today" or "Yesterday" when it falls on the current or previous day,
 * otherwise as a dd-MMM-yyyy string.
 */
package com.example.callerapplication.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateIdentifier {

        Date date;

        public DateIdentifier(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        public String getFormattedDate()
        {
            String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(System.currentTimeMillis()));
            String datestring = new SimpleDateFormat("dd-MMM-yyyy").format(date);
            // Compares formatted day strings rather than timestamps, so any time within the same
            // calendar day matches.
            if(today.equals(datestring))
            {
                return "Today";
            }
            else if(getYesterday().equals(datestring))
            {
                return "Yesterday";
            }
            else
            {
                return datestring;
            }
        }

        private String getYesterday()
        {
            final Calendar cal = Calendar.getInstance();
            // Calendar.add rolls over month and year bounds, so on 1 March yesterday is the last
            // day of February.
            cal.add(Calendar.DATE, -1);
            return new SimpleDateFormat("dd-MMM-yyyy").format(cal.getTime());
        }

}
