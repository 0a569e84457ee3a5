/*
 * Provides the shared game-over screen as a retained support Fragment. onCreate finds or creates a
 * SocialNetworkManager fragment by tag. onViewCreated fills a LayoutInfoGameOver from string
 * extras on the host activity's intent and builds the share message from the score. Clicks on the
 * share buttons go to abstract hooks in subclasses, while replay and quit start a new activity and
 * finish the current one. Subclasses get helpers for progress and alert dialogs, and onDestroy
 * cancels requests on every initialized network.
 */
package com.galnono.poong.ring.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.galnono.poong.ring.GameActivity;
import com.galnono.poong.ring.MainMenuActivity;
import com.galnono.poong.ring.R;
import com.galnono.poong.ring.util.Constants;
import com.galnono.poong.ring.view.LayoutInfoGameOver;
import com.sromku.simple.fb.SimpleFacebook;

public abstract class BaseFragmentGameOver extends Fragment
        implements SocialNetworkManager.OnInitializationCompleteListener, View.OnClickListener {

    /**
     * Tag under which showProgress adds the progress dialog and hideProgress looks it up.
     */
    private static final String PROGRESS_DIALOG_TAG = "BaseDemoFragment.PROGRESS_DIALOG_TAG";
    /**
     * Tag used to find an existing manager fragment, so that only one is added to the fragment
     * manager.
     */
    public static final String SOCIAL_NETWORK_TAG = "BaseLoginDemoFragment.SOCIAL_NETWORK_TAG";
    
    protected FrameLayout fltContent;
    protected LayoutInfoGameOver layoutInfo;

    protected ImageButton mTwitterButton;
    protected ImageButton mFacebookButton;
    protected ImageButton mGooglePlusButton;
    protected ImageButton mReplayButton;
    protected ImageButton mQuitButton;
    
    /**
     * Built in onViewCreated by formatting the score into MESSAGE_SCORE_TEMPLATE.
     */
    protected String message;

    protected SimpleFacebook mSimpleFacebook;
    protected SocialNetworkManager mSocialNetworkManager;
    /**
     * True when the manager fragment already existed, in which case no initialization callback is
     * registered and onViewCreated calls the hook itself.
     */
    protected boolean mSocialNetworkManagerInitialized = false;
    
    /**
     * Stays 0 unless a non-empty "Score" extra is parsed in onViewCreated.
     */
    protected int score = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        return inflater.inflate(R.layout.fragment_win_game, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // keep the fragment and all its data across screen rotation
        setRetainInstance(true);

        mSimpleFacebook = SimpleFacebook.getInstance(getActivity());

        // get the social network manager fragment
        mSocialNetworkManager = (SocialNetworkManager) getFragmentManager().findFragmentByTag(SOCIAL_NETWORK_TAG);
        if (mSocialNetworkManager == null) {
            mSocialNetworkManager = SocialNetworkManager.Builder.from(getActivity())
                    .twitter("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET")
                    .googlePlus().build();
            // The add transaction is committed asynchronously, so the listener is attached right
            // after scheduling it, before the manager has a chance to initialize.
            getFragmentManager().beginTransaction().add(mSocialNetworkManager, SOCIAL_NETWORK_TAG).commit();
            mSocialNetworkManager.setOnInitializationCompleteListener(this);
        } else {
            mSocialNetworkManagerInitialized = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fltContent = (FrameLayout) view.findViewById(R.id.win_game_flt_content);
        layoutInfo = (LayoutInfoGameOver) view.findViewById(R.id.win_game_flt_content_lig_main);
        
        // Every field shown on screen comes from string extras on the host activity's intent under
        // the keys "Level", "OneStar", "TwoStar", "ThreeStar", "Score" and "MaxScore".
        if(getActivity() != null && getActivity().getIntent() != null) {
        	
        	layoutInfo.sumStar.setText(getActivity().getIntent().getStringExtra("Level"));
        	layoutInfo.oneStar.setText(getActivity().getIntent().getStringExtra("OneStar"));
        	layoutInfo.twoStar.setText(getActivity().getIntent().getStringExtra("TwoStar"));
        	layoutInfo.threeStar.setText(getActivity().getIntent().getStringExtra("ThreeStar"));
        	
        	// An empty "Score" keeps score at 0; a value that is not a number makes
        	// Integer.parseInt throw NumberFormatException.
        	if(!getActivity().getIntent().getStringExtra("Score").equals("")) {
        		score = Integer.parseInt(getActivity().getIntent().getStringExtra("Score"));
        	}
        	// With score 0, for example, the message is MESSAGE_SCORE_TEMPLATE formatted with 0.
        	message = String.format(Constants.MESSAGE_SCORE_TEMPLATE, score);
        	
        	layoutInfo.scoreStar.setText(score + "");
        	layoutInfo.maxScore.setText(getActivity().getIntent().getStringExtra("MaxScore"));
        }

        // setup the click handlers
        mTwitterButton = (ImageButton) view.findViewById(R.id.win_game_clt_share_img_twitter);
        mFacebookButton = (ImageButton) view.findViewById(R.id.win_game_clt_share_img_facebook);
        mGooglePlusButton = (ImageButton) view.findViewById(R.id.win_game_clt_share_img_google);
        mQuitButton = (ImageButton) view.findViewById(R.id.win_game_flt_footer_ibn_quit);
        mReplayButton = (ImageButton) view.findViewById(R.id.win_game_flt_footer_ibn_refresh);

        mTwitterButton.setOnClickListener(this);
        mFacebookButton.setOnClickListener(this);
        mGooglePlusButton.setOnClickListener(this);
        mQuitButton.setOnClickListener(this);
        mReplayButton.setOnClickListener(this);

        // A reused manager never calls the listener registered in onCreate, so the hook is run
        // here once the buttons exist.
        if (mSocialNetworkManagerInitialized) {
            onSocialNetworkManagerInitialized();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // prevent leaking
        onRequestCancel();
    }

    @Override
    public void onSocialNetworkManagerInitialized() {
    }

    /**
     * Asks only the networks the manager reports as initialized to cancel their requests.
     */
    public void onRequestCancel() {
        // holder to cancel all requests when fragment is destroyed
        for (SocialNetwork socialNetwork : mSocialNetworkManager.getInitializedSocialNetworks()) {
            socialNetwork.cancelAll();
        }
    }

    /**
     * Looks up the network by its ID and reports whether it is connected.
     */
    protected boolean checkIsLoginned(int socialNetworkID) {
        return mSocialNetworkManager.getSocialNetwork(socialNetworkID).isConnected();
    }

    // Base methods
    // ********************************************************************************************

    protected void showProgress(String text) {
        // Targeting this fragment ties the dialog to it, and the fixed tag lets hideProgress find
        // and remove it later.
        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(text);
        progressDialogFragment.setTargetFragment(this, 0);
        progressDialogFragment.show(getFragmentManager(), PROGRESS_DIALOG_TAG);
    }

    protected void hideProgress() {
        // Does nothing when no progress dialog is showing.
        Fragment fragmentByTag = getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (fragmentByTag != null) {
            getFragmentManager().beginTransaction().remove(fragmentByTag).commit();
        }
    }

    protected void handleError(String error) {
        // Shows an alert titled "Error" with no tag, so hideProgress cannot remove it.
        AlertDialogFragment.newInstance("Error", error).show(getFragmentManager(), null);
    }

    protected void handleSuccess(String title, String message) {
        AlertDialogFragment.newInstance(title, message).show(getFragmentManager(), null);
    }

    protected abstract void onGooglePlusAction();
    protected abstract void onFacebookAction();
    protected abstract void onTwitterAction();
    protected abstract void onLinkedInAction();

    @Override
    public void onClick(View v) {
        // Routes each button's click by view ID; any other view is rejected with
        // IllegalArgumentException.
        switch (v.getId()) {

            case R.id.win_game_clt_share_img_google:
                onGooglePlusAction();
                break;

            case R.id.win_game_clt_share_img_facebook:
                onFacebookAction();
                break;

            case R.id.win_game_clt_share_img_twitter:
                onTwitterAction();
                break;

            case R.id.win_game_flt_footer_ibn_refresh:
            	appPlay();
                break;
                
            case R.id.win_game_flt_footer_ibn_quit:
            	homeApp();
                break;
                
            default:
                throw new IllegalArgumentException("Can't find click handler for: " + v);
        }
    }

    /**
     * Finishing the host activity removes the game-over screen from the back stack, so back does
     * not return to it after replay.
     */
    public void appPlay(){
	    Intent intent = new Intent(getActivity(), GameActivity.class);
	    startActivity(intent);
	    getActivity().finish();
    }
    
    /**
     * Also finishes the host activity, so the main menu replaces the game-over screen.
     */
    public void homeApp(){
        Intent intent = new Intent(getActivity(), MainMenuActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}
