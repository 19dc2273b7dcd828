/*
 * Callback interfaces for dialog buttons: a single positive action, a positive and negative pair,
 * one that receives entered text, and one that receives a selection.
 */
package com.telretra.netcloud.manager.util;

public interface DialogActionInterface {

    interface DialogActionButton {
        void positiveAction();
    }


    interface DialogActionTwoButtons {
        void positiveAction();

        void negativeAction();
    }

    interface DialogWithInput {
        void positiveAction(String input);

        void negativeAction();
    }
    interface DialogSpinnerButton {
        void positiveAction(int selectedItem,String selectionElement);
    }

}
