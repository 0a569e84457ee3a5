/*
 * Fills in the share actions of BaseFragmentGameOver: Google+ and Twitter post message through the
 * networks of mSocialNetworkManager, signing in first when needed, and Facebook posts it through
 * mSimpleFacebook. Each action shows a progress dialog, hides it when the answer comes and passes
 * the answer on to handleSuccess or handleError.
 */
package com.galnono.poong.ring.social;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.sromku.simple.fb.SimpleFacebook;

/**
 * Game-over fragment: shares the score message, signing in first where needed.
 */
public class FragmentGameOver extends BaseFragmentGameOver {

    @Override
    protected void onGooglePlusAction() {
        share(SocialNetworkManager.GOOGLE_PLUS, "Google+");
    }

    @Override
    protected void onFacebookAction() {
        showProgress("Sharing on Facebook");
        mSimpleFacebook.publish(message, new SimpleFacebook.OnPublishListener() {
            @Override
            public void onComplete(String postText) {
                // hideProgress comes before handleSuccess so the progress dialog is gone before
                // the result is shown.
                hideProgress();
                handleSuccess("Facebook", postText);
            }
        });
    }

    @Override
    protected void onTwitterAction() {
        share(SocialNetworkManager.TWITTER, "Twitter");
    }

    /**
     * No button and no configured network lead here.
     */
    @Override
    protected void onLinkedInAction() {
    }

    /**
     * Both the direct post and the post after sign-in report to the one onPosted listener, so the
     * progress dialog shown here is hidden on every answer that comes back.
     */
    private void share(final int socialNetworkID, final String name) {
        showProgress("Sharing on " + name);
        final SocialNetwork socialNetwork = mSocialNetworkManager.getSocialNetwork(socialNetworkID);
        final SocialNetwork.OnRequestListener onPosted = new SocialNetwork.OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                hideProgress();
                handleSuccess(name, result);
            }

            @Override
            public void onError(int id, String error) {
                hideProgress();
                handleError(error);
            }
        };

        if (checkIsLoginned(socialNetworkID)) {
            socialNetwork.requestPostMessage(message, onPosted);
        } else {
            socialNetwork.requestLogin(new SocialNetwork.OnRequestListener() {
                @Override
                public void onSuccess(int id, String result) {
                    socialNetwork.requestPostMessage(message, onPosted);
                }

                @Override
                public void onError(int id, String error) {
                    // A failed sign-in goes through onPosted too, which hides the progress dialog
                    // and shows the error.
                    onPosted.onError(id, error);
                }
            });
        }
    }
}
