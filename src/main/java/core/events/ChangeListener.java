/*
 * Declares three callbacks, onAdded, onRemoved and onReplaced, each receiving c_2 arguments.
 */
package core.events;

import ib.b_2;
import oa.l_2;
import ua.c_2;

public interface ChangeListener {
    void onAdded(c_2 kClass, l_2 function1);

    void onRemoved(c_2 kClass, l_2 function1);

    void onReplaced(c_2 kClass, c_2 kClass2, b_2 kSerializer);
}
