// Stand-in for NCalendar's DateChangeBehavior: NCalendar 5.x is not served. What caused a change.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    PAGE,
    API
}
