/*
 * Builds the main screen from FragmentMainBinding and routes each button tap to one ProXApiHelper
 * method. onCreateView inflates the binding and creates the helper, so both exist before
 * onViewCreated attaches the click listeners that use them. onDestroyView drops the binding and
 * has the helper release its services, and the next onCreateView creates a fresh helper.
 */
package com.fenvitix.proxapidemo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvitix.proxapidemo.databinding.FragmentMainBinding;

public class MainFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView; listeners read it only while the view
     * exists.
     */
    private FragmentMainBinding binding;
    private ProXApiHelper helper;
    private static final String TAG = MainFragment.class.getSimpleName();



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = FragmentMainBinding.inflate(inflater, container, false);

        // initialize ProXApiHelper
        helper = new ProXApiHelper(getContext().getApplicationContext());

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // define button listener
        binding.buttonEnforceOnlineSetup.setOnClickListener(
                view1 -> helper.enforceOnlineSetup()
        );

        binding.buttonAllowOfflineSetup.setOnClickListener(
                view1 -> helper.allowOfflineSetup()
        );

        binding.buttonSetLauncherViaAPI.setOnClickListener(
                view1 -> helper.setHotSeats()
        );

        binding.buttonSetLauncherDefault.setOnClickListener(
                view1 -> helper.setHotSeatsDefault()
        );

        binding.buttonSetShippingOn.setOnClickListener(
                view1 -> helper.setShippingModeOn()
        );

        binding.buttonSetShippingOff.setOnClickListener(
                view1 -> helper.setShippingModeOff()
        );

        binding.buttonNavigate.setOnClickListener(
                view1 -> helper.sendNavigationIntent()
        );

        binding.buttonSendSearchString.setOnClickListener(
                view1 -> helper.sendSearchIntent()
        );

        // Resources are fetched at tap time, and the helper reads the blacklist text from them.
        binding.buttonSetAppsBlacklist.setOnClickListener(
                view1 -> helper.setAppBlacklist(getResources())
        );

        binding.buttonRemoveAppsBlacklist.setOnClickListener(
                view1 -> helper.removeAppBlackList()
        );

        // The whole binding is passed so the helper reads the checked color and both duration
        // fields at tap time.
        binding.setLedBlinkingOn.setOnClickListener(
                view1 -> helper.setLedBlinking(binding)
        );

        binding.setLedBlinkingOff.setOnClickListener(
                view1 -> helper.setLedBlinkingOff()
        );

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Unbinds the services the helper bound in its constructor; each new view gets its own
        // helper.
        helper.releaseResources();
    }
}
