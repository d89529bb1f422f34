/*
 * Two-tab host in which a radio group switches one frame between an AppFragment and a TBFragment
 * kept as child fragments. Checked changes map each button to an index for selectedFragment.
 * selectedFragment hides whichever children exist, then shows the chosen one, or creates it and
 * adds it under a fixed tag on first use. initData opens index 0, so the app child is added on
 * start.
 */
package com.zendeza.fanli.sg.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseFragment;

public class TicketFragment extends BaseFragment {


    @BindView(R.id.rbApp)
    RadioButton rbApp;
    @BindView(R.id.rbTB)
    RadioButton rbTB;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.flAll)
    FrameLayout flAll;

    /**
     * Cached child references. They are null after the fragment is recreated, so selectedFragment
     * looks them up by tag before deciding whether to add.
     */
    private AppFragment app;
    private TBFragment tb;

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_ticket, null);
    }

    @Override
    public void initData() {
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbApp:
                        selectedFragment(0);
                        break;
                    case R.id.rbTB:
                        selectedFragment(1);
                        break;
                }
            }
        });
        selectedFragment(0);
    }


    public void selectedFragment(int i) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Looking children up by tag keeps a second copy from being added when the child fragment
        // manager has already restored one after recreation.
        if (app == null) {
            app = (AppFragment) getChildFragmentManager().findFragmentByTag("app");
        }
        if (tb == null) {
            tb = (TBFragment) getChildFragmentManager().findFragmentByTag("tb");
        }
        // Hiding both children first leaves only the chosen one visible after commit. For example,
        // switching from 0 to 1 hides app, then adds tb on the first visit or shows it on later
        // ones.
        hideFragment(transaction);
        // An index other than 0 or 1 only hides both children.
        switch (i) {
            case 0:
                if (app == null) {
                    app = new AppFragment();
                    //增加项
                    transaction.add(R.id.flAll, app, "app");
                } else {
                    transaction.show(app);
                }
                break;
            case 1:
                if (tb == null) {
                    tb = new TBFragment();
                    transaction.add(R.id.flAll, tb, "tb");
                } else {
                    transaction.show(tb);
                }
                break;
        }
        transaction.commit();
    }

    //隐藏fragment
    private void hideFragment(FragmentTransaction transaction) {
        if (app != null) {
            transaction.hide(app);
        }
        if (tb != null) {
            transaction.hide(tb);
        }
    }
}
