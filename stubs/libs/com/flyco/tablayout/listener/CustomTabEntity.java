// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity: the entry type of a
// tab list. The project only declares a list of them and reads nothing from it.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
}
