/*
 * Stand-in for the social sign-in library's manager, which no registry serves: a retained
 * Fragment that holds the networks chosen in its Builder and reports them ready once added.
 */
package com.androidsocialnetworks.lib;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocialNetworkManager extends Fragment {

	public static final int TWITTER = 1;
	public static final int GOOGLE_PLUS = 2;

	public interface OnInitializationCompleteListener {
		void onSocialNetworkManagerInitialized();
	}

	private final Map<Integer, SocialNetwork> networks = new LinkedHashMap<Integer, SocialNetwork>();
	private final List<SocialNetwork> initialized = new ArrayList<SocialNetwork>();
	private OnInitializationCompleteListener listener;

	public static class Builder {
		private final SocialNetworkManager manager = new SocialNetworkManager();

		public static Builder from(Activity activity) {
			return new Builder();
		}

		/**
		 * Key and secret are ignored here; the library's Twitter network needs them to sign the
		 * user in through OAuth.
		 */
		public Builder twitter(String consumerKey, String consumerSecret) {
			manager.networks.put(TWITTER, new SocialNetwork(TWITTER));
			return this;
		}

		public Builder googlePlus() {
			manager.networks.put(GOOGLE_PLUS, new SocialNetwork(GOOGLE_PLUS));
			return this;
		}

		public SocialNetworkManager build() {
			return manager;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		initialized.addAll(networks.values());
		if (listener != null) {
			listener.onSocialNetworkManagerInitialized();
		}
	}

	public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
		this.listener = listener;
	}

	public List<SocialNetwork> getInitializedSocialNetworks() {
		return initialized;
	}

	public SocialNetwork getSocialNetwork(int id) {
		SocialNetwork network = networks.get(id);
		if (network == null) {
			throw new IllegalArgumentException("No social network with id " + id);
		}
		return network;
	}
}
