/*
 * Maps the picked dialog item back to its index in names by equals and passes that index to
 * pickImage. An item that matches no name does nothing, and with duplicate names the first index
 * wins.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ItemCallback;

class ChoiceListener implements ItemCallback {
    final ImagePickActivity owner;

    private final String[] names;

    ChoiceListener(ImagePickActivity imagePickActivity, String[] names) {
        this.owner = imagePickActivity;
        this.names = names;
    }

    @Override
    public void onItemSelected(Object item) {
        for (int i = 0; i < names.length; i++) {
            if (item.equals(names[i])) {
                owner.pickImage(i);
                break;
            }
        }
    }
}
