/*
 * Shows a circular category menu and reacts to taps on it. onCreateView inflates the layout and
 * calls init, which gives the CircleMenuLayout its icon and label arrays and a click listener.
 * Taps on positions 0 to 9 each show a short toast, and most of them also post a transaction that
 * puts DeshboardHome into frag_container. The GooeyMenuInterface callbacks share one Toast field
 * through showToast, so each new message cancels the previous one. The Handler made in init must
 * exist before any tap reaches ExpensesFragment.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.menu.GooeyMenu;
import com.meltelor.com.alcoblewapp.utility.CircleMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeDeshBoard extends Fragment implements GooeyMenu.GooeyMenuInterface {
    private CircleMenuLayout mCircleMenuLayout;

    private GooeyMenu mGooeyMenu;

    private GooeyMenu mGooeyMenu1;

    private GooeyMenu mGooey_menu_sec, mGooey_menu_sec1;

    private CircleImageView img_sub_menu;
    /**
     * Labels handed to the circle menu in this order. The click listener identifies an item only
     * by its index, so reordering this array changes which label sits on which behaviour.
     */
    private String[] mCategories = { "Bus", "Cabs", "Flight",
            "Travel", "Food Drink", "Hotals", "Local Offers", "Mobile Recharge",
            "online Offers", "Paybill", "Referwin"};
    View view_home;

    /**
     * Icon resources, paired by index with mCategories. Every entry is the same drawable.
     */
    private int[] mCategoriesIcon = { R.drawable.bus,
            R.drawable.bus, R.drawable.bus, R.drawable.bus,
            R.drawable.bus, R.drawable.bus,
            R.drawable.bus, R.drawable.bus, R.drawable.bus,
            R.drawable.bus};

    /**
     * Last toast made by showToast, kept so it can be cancelled when the next message arrives.
     */
    private Toast mToast;
    /**
     * Created in init, which runs from onCreateView on the main thread, so runnables posted to it
     * also run on the main thread.
     */
    private Handler mHandler;
    private TitleChangeListner titleChangeListner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view_home = inflater.inflate(R.layout.fragment_home_desh_board, container, false);
      // Must run after inflation, because init looks up its views inside view_home.
      init();
        return view_home;
    }

    private void init() {
        // Created first because every navigating tap posts its transaction to this handler.
        mHandler = new Handler();
        mCircleMenuLayout = (CircleMenuLayout) view_home.findViewById(R.id.id_menulayout);
        mCircleMenuLayout.setMenuItemIconsAndTexts(mCategoriesIcon, mCategories);
        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {

            @Override
            public void itemClick(View view, int pos) {

                // Positions 4 and 6 only show a toast, and the other branches also call
                // ExpensesFragment. These toasts are made directly rather than through showToast,
                // so they queue instead of cancelling each other. At position 9 the toast comes
                // first, but that has no effect on ordering because the navigation itself is
                // posted to run later.
                if (pos == 0) {
                    ExpensesFragment();
                    Toast.makeText(getActivity(), "Coming Soon bus", Toast.LENGTH_SHORT).show();

                } else if (pos == 1) {
                    ExpensesFragment();
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (pos == 2) {
                    ExpensesFragment();
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (pos == 3) {
                    ExpensesFragment();
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (pos == 4) {
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (pos == 5) {
                    ExpensesFragment();
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (pos == 6) {
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (pos == 7) {
                    ExpensesFragment();
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (pos == 8) {
                    ExpensesFragment();
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (pos == 9) {
                    Toast.makeText(getActivity(), "Coming Soon", Toast.LENGTH_SHORT).show();
                    ExpensesFragment();
                }
            }

            // A tap on the centre of the circle does nothing.
            @Override
            public void itemCenterClick(View view) {

            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the settings action without doing anything else, and passes every other id to
        // the base class.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void menuOpen() {
        // Each GooeyMenu callback goes through showToast, so only the latest message stays on
        // screen.
        showToast("Menu Open");
    }

    @Override
    public void menuClose() {
        showToast("Menu Close");
    }

    @Override
    public void menuItemClicked(int position) {
        // The position is shown exactly as GooeyMenu reports it.
        showToast("Menu item clicked : " + position);
    }

    private void showToast(String message) {
        // Cancelling first makes rapid callbacks replace the visible toast rather than stack up.
        // The field is null only before the first message.
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    // Shows DeshboardHome in the fragment container unless it is already there.
    private void ExpensesFragment() {
        // The transaction is posted through mHandler and runs after the click callback returns,
        // not inside it.
        Runnable farg_transiton = new Runnable() {
            @Override
            public void run() {
                DeshboardHome deshboardHome = new DeshboardHome();
                // Compares the class of whatever fragment is in frag_container with DeshboardHome,
                // so repeated taps while it is already shown neither replace it nor grow the back
                // stack.
                if (!getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(deshboardHome.getClass())) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    fragmentTransaction.replace(R.id.frag_container, new DeshboardHome());
                    // Added to the back stack so Back returns to the previous fragment.
                    // commitAllowingStateLoss does not throw if the activity has already saved its
                    // state, but the change can then be lost on restore.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        };

        if (farg_transiton != null) {
            mHandler.post(farg_transiton);
        }
    }
}
