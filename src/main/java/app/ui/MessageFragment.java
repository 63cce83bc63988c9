/*
 * Shows a screen with one button; tapping it sets SessionState.leavingApp and shows a short toast
 * built from string resource d.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torleza.tictactoevoice.R;

public class MessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_message,container, false);

        Button button = v.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the next PlayerSelectFragment.onPause() skip finishing the host activity.
                // onPause() clears the flag again.
                SessionState.leavingApp = true;
                // getContext() and getString() need the fragment to be attached, which holds while
                // its button can be clicked.
                Toast.makeText(getContext(), getString(R.string.d), Toast.LENGTH_SHORT).show();
            }
        });

        return v;
    }
}
