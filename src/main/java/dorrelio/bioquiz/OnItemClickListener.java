/*
 * Callback handing back a tapped view together with its position.
 */
package dorrelio.bioquiz;

import android.view.View;

public interface OnItemClickListener{
    void onClick(View view, int position);
}
