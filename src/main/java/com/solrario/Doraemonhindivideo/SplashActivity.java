/*
 * Shows a full-screen splash with a fading logo and a white spinner, then builds an AppSettings
 * and opens MainActivity with it. With a network, onCreate creates the InterstitialAd and
 * ApiClient, preloads an ad using the interstitial id cached from an earlier run, and after three
 * seconds posts SplashStarter with the country code. The settings come from one of two paths.
 * Server data is requested through requestServerData and handled by HelloCallback, and decoded
 * data is read in applyServerData. The embedded payload is read in loadFallbackConfig. Both paths
 * decode, check the four media arrays, turn them into String arrays and call buildConfigAndLaunch.
 * That method fills AppSettings and either launches at once or leaves the launch to the ad
 * listener and a delayed runnable. Both paths use apiClient and interstitialAd, so they need
 * onCreate to have taken its network branch first.
 */
package com.solrario.Doraemonhindivideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created only in onCreate's network branch; applyServerData, requestServerData and
     * loadFallbackConfig dereference it, so none of them may run before that branch.
     */
    ApiClient apiClient;

    /**
     * Hex text read by loadFallbackConfig through decodePayload; it goes through the same decoding
     * and parsing as server data, so it must decode to the same key layout.
     */
    String encryptedPayload = "a7ef1786888d5eed1ca9f1cba5e57c10d828b61b6e0ffafef4f8f2a9f98193219edeee290d9b3934f2e7e4bac3c01ec6275f2f0c3205f8de746b5cf21e01c6fe5331395f5cbb88498eaebba34d8a64c0ca09e178b00260d071db2fb770aaf427b77c5ea228454df0594b51a53dc654ae93f4ef4b58cbf7b5449022882c0b666767575efdb5a0d2d8adc8a9145ba6ac59e9029ff7ff6f4b280826b81149fedc115d3939d70888df2148ad377c798a81c6415ee3d1764ca55b2d9f0521546be7a44fc4c5b6f6a98eee96f1da554d72579c67af8950bcee7d61e6f7484a6fefe5d79574a2b38b154fd9f160684489a789aa2a222caf1ca448b74cc27a349d6ca314a5e0e1559697ad052f02a7111b27a332be7071872771efc19eb65861882d3e14ea2c9d455f3d66172906d843b6ec2a78a3235e0541347bc92792e507e87f9a1b1c7e536c911ca5a7069c8ca7a4c6dffcae59a48327ae2fc296eb47a0bbe0b163362fa75357495fc21bff190c1af63728955811dfee979a14d4d276c84f3830d76d7783523de4cd273a15a73fe1f7ef63ab0e52a4743a372a2c79064553d2e18391c53288bd8ee6542833a6bb078e8e1bbe9e5e10753c13ad255937b4398b29e1e7f6ae5cfeb77f81713a7882445096ec82ec47c2c4cff0fff6ae4bd474e56e70db537b3bb2c8c6f67aefb00eb3ee728fe17001a46344b18edfb526fb5920669572d54aa6033f44a9fc5d4ece7fa630a49f830a90ad5dc4411d0e48bc0e4718966df67e035062072675ae04eca9eae2b7f0ab6743cf8d059605e18e5e557e183e7b9f77bbee9fcd85a2470943d123ef18d8be22bb37baded0eb9620d3d5a80febc2427e273630f77c2cc307b59efc9b52a60a84fc94f57cb604db0b516bb82b5c826636cc4bda2a5419fd515a6f4df26142158e5ec3eb63dbc9c5ca409d8d287df0b0a4719d64f91f55130081b8c635a366cffb124489d9272bf39e267837ca2c471d304b9e9cc27c7193f54837a11d42571aa4a5640b9331a4c5fbb78dde5886827c019120a92a6d89be5ed678f05fe003f566b00ab2484ab9c71e81dc7314d9dd39c5909e67b1332c176a653170397e691c4b107bbc3ddc79b77fa84d7e21f3c0f0dbef816e5e349828f09eabebfe7b2a4f8d2142ad467514c6431b2b0823c5bdd0eab08ef9432a902969b05715d7c1f82e2528a9c46d92285f4385a428515731b9ce2d4b2508d75659e4cb570e580385b33a6bf3ec343ec9903bbc5ac6c85dd93727e6ae97cfa0cc0637c505c19859ccfda63136f756a2d0d7c9cdee9cd149980236099b8120d0f1c6f7aa045cff0ddd5e19b76dead2eca87c8c869e1cab76491a7b165972aa2294371b7c936cb6498a6b4ab1be2ca2d957fba1e2318abf2bd750ad4306e26bc339f7c39ad5f7b9ca222e1a1dcb8c00da6b55956e001d6e9c261218c26ad4f74d0ad39ea3c16e8ea72b0720525ca46ba0535c3e093c0115d0944f4977cef3f483b567407a6939205f0d04f5eb3d85fb09274be049cacec6cd4b98a9646ee8d91fbc73ee2ded709cdc24dd0f33ea3d8ddb2edec012200e666634f5a3a488785e7c5e79b467c1d8e2152a8696266ddd5679ce29cc66976e5d6bfc28c3daf45bb793a3fb6425761a1f5f0f19b98855b0a746466c9c6943beb3c83fa60b9a0d1b5e65dcd2c2e773a01a5e2567702c8c7e02440ac3be79ab58eb86ac25c3f18e2e7664d6ec9f1d60bfd674e2f5a74ac1bbdd28c451892af0826b2324cbd87eaea613fbce0c147616810aa51452bf8f83fca916b3614fa83095618c7f7febdc791892f9a1c259c51b8e8036892734dd6d91e6c9342b9f4a8ad58b0f5cb486b5aeba65fc4766d3dae68aede4f62b389b0adda11a2399567bff97564fba8e6d89a25cff50d7f576e1776617f93a6cd1b126e97b4b94f1a02c9de0d47514fb30a584de49de7f9dda4117f53e9511e2a65a89b10256671ae1b52ce7a685cd5fc228cc52484f4dc8a7314dcf23922d3311e8c6fea6b2a61004e714405d935feb3f6e1e5f5a09148dde4352d54c04c6dfcea145741841ca3a4d36aa54270a7b2221ecfa5601788bed6f58b49894124aa209928263529dee00350b51bb3eea42e65faec7ed8176d55314323ea05e72bacfbb236af8b15af3d7baba91492ecfa57af5c9d853bfa5a53f12688aab44f7491859ae1aabb41dfc58197211ea052cab8c170c81508dbf38fbb748b171c23e1412d6b4ea1d9008e5c073c24a9ca6cc21bf7901a79f5f75b7e83dcf20114041caac23b922f586474b42a747ac0c8e4fbb86d7d533d5ac1623313a880e831e9993784cb5c1192511f47b418c53bdb3426d06028e28a7cda84d80b9e31fbe35cd73a076b58da8bf535f89ad2fe7041b5016b71b949501562ec54f12fc5f0dd5081ae6841423f6cc3404102c833867875854c7a30e9adc828178d0fcd51f90e3ae35a6d592c8c7232181057447471af550e18b2fb6a14ad26117b1e7884b40edb0eb9f35bbbb916e6bffc4ade8c38e8546d1515ed0cdfb80296a8b68d58725605a39fc0f677a9d893ca7117b460f376b3be1d7526f8a7f471e90607a90a7a676a554d5890c26454bc36b80c34d817dca4dcd9ab3ab2f2bc13aed45b64cd8361ce151c2e2843d0f6639bc2014e2b2f48cb641f00e67f05e63a33cbdf3cb09033de43e8338d41cd35944f3487d04c975a97d6db56cb97bd1be4340e0c1d1d702a4a905809edd75ae039992617b73dbe1dff361d034ddb30758926875be027f19d94d9761c39c2c75408d3bd42805c1c2f2f8317d26a067b661079965441fd929ffb3011e4c1aaf624248ed2b66dda2d7532792f119f48ccfa9aee1c2d9d80b80669a9f958269902a5d73bf6f9781989d3147072201bec03b3877b88a0fef6d2dbc17a19997a58ff79d6162b940e2da39eedb5f2e0e8d38ad26b28e024845f8994f47d9983ccf7718d8e115a3b62413c9ebe71f14f6ea95ef4502d35e47d5d50fc6c269c28bffa9ed601cca82588a400475598785d0c57d094baff85ce228e0561931a3c37771fb1d5f997a4ab9285e4857423b255f0d0ebe3ec0fea5b82467a7313a7dcfbf2090834a0fca1ce007d6fb3150fcb7fd9cad3c5f33c6d50e4cca8e4589ca5f60d676f7dcbf7d7bd8ba65d29e7e90a09a661517001c2c01b76fdec8242a275a59f247c878aedbb9f3d34d100449f7954400d130e112591a3229120e2e530afcdd04519dbddca5e769c13ff26c6bd6df276ee4721a86eafdf11b6f6140baa232c4ae50efac6f7247c3b45555437d01e1d5bb1669ea09204cc2e1c14043f638b59384ae07d6ec0d9ecebb613afa3205c975aee2d7556443891d65f00c12e053901b12d2c45a01f0b4317420d6760e9179a438c91c665360c0dc6a251e6d88d57a2e847ff1f1037043011e877a3a920bc22fd8342545b57924cdbc660fe35707e9490c80224c28f5d46f7e65e536ee19f1e92814a9518e0ed1648e6f2ce8b4261aabc3924cd29ad7b560862d88670a63b1ca8d45cfa93ba50778c630267d6e56abb9923ad129f8b337e9f9e1dca68fa49117d4cbaec5a038fd089f5104fc56e6c5d4acbb17264331d5285acc4419d57fa138e79e4245801be65f153776a6035b98efd8b7a02d1d236613bf8e461a7d8ffadbd1b525f4fa30b2c8f65de781887c5271db310a31a25000d1406362e57c2e5de01cff85701787a9f9b777a1670624089b41e7a1970003fc59da305d7addbb2d1679b9bedf2dad15abb93619b74b9cbceacfbfa81278620bf354bcda154a96009ed908fc48ef7575bb8fbadedf19fd59918cf29a99501babd97ade2341779c90221515e3bd229c86658be9fd78ddde7972cd8c35449c1949bd08839521a146be6ed948480580a477ec2672657be31e2279fa6ff453070dc35650135ffd188ffe93e534630a7c8abb32ce1170eb62603edda97719a6f462ed3d8190de9e866326d8431965c17ae902aa4754e23d791329ed488af66d34aed589d24c716649859dbfa8125abeace99225f60fecfbb0e6d9fa9a78c7534ea603894988790dfe60f6f4fd3357b16a168f21c26b64959b9a1bf793d2e7186519a568d770fab58d4059354e17f6509081d33345d39dd7984061ca0333be41845ff5d91bbcee5381887445d07ba84dcd7375e6121277030209275c9180467c02c501b4856aea01d3c786fc9a4ff0c20cb9696054323b1b2cb26c8be7ecf9295a6ccf17e60e43dae129cbcdc8dcddfc51c2af3336040896b27bbd7a9da5482dab3696e119615e38506fc8b49b9e0b0d00cf3a39f737d85f89ada5be2bf0019c2ce26d95108de1d3f8e1bf8ec75e1c5c3ce99b42d73a809008a5d161d94307d3966d03a20f5365674cfc4648453d3fbdd9618a5271a1f2adde0ab13a2c01174d2d670cb4c626478158df1cb0d53dc0534c7913aded0ae6a923a9c956c05396db41d398a8437b9515f203d9883f2abad893647eb5106162e1413e494c4917e7e35f458862d92562de251dbf562ff28bde78e4075b695751df0088bd50818cbd6a476262fac8d5ee0200cc1fe42a8a94b2e29ee607cfe97ef72869639d39e4e03c18606c7b00687847a11bfa8fccc53d4691b5b80b9d2dbfa1212c0827f9af4f24d42add161e90e20b424c5c0ffc79eaa98b856876e4d79a96f4ea8b49e94631f9a2f57e50f1e562a4f4faef8f52fbf8ca859ada73042295ca75582d02ee0e123774c1203f11bacbcc61838103abc83ee027e90b6e39dd4025d193a5005469e00866c5370ab3494637914e7074c6d6350e7fc3549fc8e243648cc68c8f07a32a6e8d909977df848a329e4893c428578923eb3a60cc0a13e7285379428192c84fb6672bf1269e00058fc4f9c0517e30c8ddc103cd5dd41ce9da8d18a4373c0add3aad3e5d18ed2432f73a4b8d8290ac25a0c0d13aea5730a3b1b83493254432b3ad470c0b44b680545a656d72c1bee9a46e3b63dae99f7c23695a4d827c8d03500634aeb2536c7b437177963aa8aaf358a93a66d5e8ae35b4490918318e7ba0a99ce60bf79b12b6e1f67519a47ad3a0112432bce28ddeba434a5f169370989513f7f7564180098653d24d9b133cde78503b05803c563c069b66d8c9e13e9f1f3011921e2d606ce82c71f973c6493acabc54537627e835ec7f330a24de96988395a84fca1039aa7f0dfc8cc79e1561693e1e4c7f59f8891b33f7f39a62f13fe034afb7d071f4e3f75ab54d5d16ba3b4e809b0517906f827a6869e9f99755ff6a8d436a1175c4495691de607a4e4f3d326ffa646f44b39b161bb4ca87dc3189cc7664d6f5a9a949fa839c1c0885ca06292c87e222540138bc06d3f2bfafe848c3ba397459819320cb992e9e4941b7d2b1d5b7b4c1014d752ac24a8a2976830204b5b2981a71fcdf7e2a4d888c2c96acb9bae4a07a69c4c56c82572eef621b455f38f4f71243457d6375dcea907a609c68f87ee397c8e53671242c9c454fe2df3912f81ae98d3405ab413da73f4496a29feec38e1a6d377a0e6aa6e243ef41a4be77117b699ae58a23ec117660299f1b0f4458838b053a1ab9404bd4e7ad3db78ffe8252c34338643e1f650c03ab2f1544be3f76e92ab2d3629b13937940ae22e553f8eaebc53c51d64b67ca144bc1baab7734a8fd73abb76c75f0316df16cf72483f31cb1f320a4d3cecd89c14e19b453a2bdf1439534bc5bd14e6931f42c8a125dc4c71c35ef79c459caa01f7868a857aef7a549a92b0f8b0ee1365931bb0c21a84c89224d4dd0ddcf2affe7fd2b09b6f480cf4107d9f0a53be82e2b7f38e9045f7fc21affe0df8210953b74082321bd7ac8eea5e14b01bd45b47fd7818f614a072001fba9d61f9bb62aa0f35b2de437164eb6ec12b84a84c6fa81e1443df877f1680645198f1a0534cd9128d29e569a32bc77cc3d834cf5b41f564769fc893eca75334837b9d4d0d6109fbaf8c1c30e40d3b62564d5ce73c27d345665eb6c6aa4f776dc79af901144a107f7b446986dc8bf8e483601c8647a9c8e9e55c85daebef8d22c334f9ab8642c40009eb1e20947f623bf144bb01a613aaa8415c57b61677aa5a13b48110daba8d051dfac867d327449238f8333e9eb786fbde671743369a3196bd72dcf0f9946f96c06828da3902d750062f74640e281a70f6ab7985e4195442b70d84c9642e804abe85c10611caac94854e09b86b00b89fcd6b0f359f676bb1c71653259d7dcd9ff54f35f236f8093b32e009442db85a335972407975286b6b4215fd9b4a7e04bf7e86abdeb132924f22ea2e1f17a0c9058abfe509bf9f1c419395e267584b89ac5c0bc525b4d61401e8e3eb2d579abdb0bf36102e9e3277a8ed505cdcf870525cacf45daa5b91fa598d14f55c1b6205fb4334f2f94b4d4810eafb2bea438d941625edc5286a80fd336b98f7b675354efedd19a00fd79c43b838569fd2ce9814b888fdb913efc32dde43c3d8b017eab9fa7f80fcc609cd34db9bd1eae3fd7fbbb50a0f604754da2c40a29c86aaa10525de03a4b500af283e1483546f1dd60d306a1afe05995f7b6894fc238c31b8e4611b4014d97b1549069e84c36d8436bf9f90a0ded1e085842f777138f812d6df582b6155de2d5bebc7d1f7bbbd4a4cfa7d4cebbcc37741172615cdc227b886b41f84a211e01bb46a5d74b56e6669ad2bd5b3dcf81eca7515c63beef7d020b29ec42c95b25580ed947bd6488f411d99ae4f89e0eeb93d994c83a99823e4c5d64d73d45a6a17ed7f81b5653cb4ea53e9bc36175dd500f23d8c342acec3c7637be318b2fb4366dc5aba281585f71149f66fbe49e14ef1017a793fae0ccc56550348615f7f21436b72af80b809a4338d948baf58162dabea8057ba76f49256c37950e918faf897823bfcbe0de401f15b09079226c78e56b3197384647018625c1940f970d6a933e3d5b0c5ddfb5bf2edc71bc12";

    /**
     * Assigned only when a network is available; buildConfigAndLaunch attaches its listener when
     * the interstitial is enabled, so that path must follow onCreate's network branch.
     */
    InterstitialAd interstitialAd;

    /**
     * The whole AppSettings object travels as the "config" extra, which compiles only because
     * AppSettings fits one of Intent's putExtra overloads. finish() takes the splash off the back
     * stack, so pressing back in MainActivity does not return here.
     */
    public void launchMainActivity(AppSettings appConfig) {
        final Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainActivityIntent.putExtra("config", appConfig);
        startActivity(mainActivityIntent);
        finish();
    }

    /**
     * A decode failure or empty text ends in the server-down dialog. The four arrays are required.
     * The scalar strings may be null and are passed on as they are, because buildConfigAndLaunch
     * decides for each one whether to enable a feature.
     */
    public void applyServerData(String data) {
        String decoded = decodePayload(data);

        if (decoded == null || decoded.isEmpty()) {
            showServerDownDialog();
        } else {
            final JSONArray titles = apiClient.parseJsonArray(decoded, "titles");
            final JSONArray categories = apiClient.parseJsonArray(decoded, "categories");
            final JSONArray descriptions = apiClient.parseJsonArray(decoded, "descriptions");
            final JSONArray videoids = apiClient.parseJsonArray(decoded, "videoids");
            final String admobBanner = apiClient.parseString(decoded, "AdmobBanner");
            final String admobInterstitial = apiClient.parseString(decoded, "AdmobInterstitial");
            final String virality = apiClient.parseString(decoded, "Virality");
            final String moreAppsUrl = apiClient.parseString(decoded, "MoreAppsUrl");
            final String item1_text = apiClient.parseString(decoded, "item1_text");
            final String item2_text = apiClient.parseString(decoded, "item2_text");
            final String item3_text = apiClient.parseString(decoded, "item3_text");
            final String item1_url = apiClient.parseString(decoded, "item1_url");
            final String item2_url = apiClient.parseString(decoded, "item2_url");
            final String item3_url = apiClient.parseString(decoded, "item3_url");

            // All four arrays must exist and hold at least one entry; a titles array with 0
            // entries shows the dialog. Their lengths are not compared with each other, so arrays
            // of different sizes pass this check.
            if (titles == null || categories == null || descriptions == null || videoids == null || titles.length() <= 0 || descriptions.length() <= 0 || videoids.length() <= 0 || categories.length() <= 0) {
                showServerDownDialog();
            } else {

                String[] is_title = toStringArray(titles);
                String[] is_category = toStringArray(categories);
                String[] is_description = toStringArray(descriptions);
                String[] is_videoids = toStringArray(videoids);
                // Every server-provided extra is passed through here, unlike the fallback path,
                // which sends nulls for the more-apps and menu item values.
                buildConfigAndLaunch(is_title, is_category, is_description, is_videoids, admobBanner, admobInterstitial, virality,
                        moreAppsUrl, item1_text, item2_text, item3_text, item1_url, item2_url, item3_url);

            }
        }
    }

    /**
     * The reply is handled by HelloCallback, which receives this activity so it can call back into
     * it on the activity's own instance.
     */
    public void requestServerData(final String packageName, final String countryCode) {
        apiClient.apiService.hello(packageName, countryCode, new HelloCallback(this));
    }

    /**
     * Each feature flag is decided from its own value, so a missing value turns off only that
     * feature. The call ends in exactly one of two ways: an immediate launch, or a hand-off to the
     * ad listener plus a delayed runnable.
     */
    public void buildConfigAndLaunch(final String[] titles, final String[] categories, final String[] descriptions, final String[] videoids, final String admobBanner, final String admobInterstitial, final String virality,
                                      final String moreAppsUrl, final String item1_text, final String item2_text, final String item3_text, final String item1_url, final String item2_url, final String item3_url) {

        final AppSettings appConfig = new AppSettings();
        appConfig.setMediaLists(titles, categories, descriptions, videoids);

        // A null or empty banner id switches banner ads off; any other text, even "0", enables
        // them with that id.
        if (admobBanner == null || admobBanner.isEmpty()) {
            appConfig.setShowAds(false);
        } else {
            appConfig.setShowAds(true);
            appConfig.setAdmobBanner(admobBanner);
        }


        if (admobInterstitial == null || admobInterstitial.isEmpty()) {
            appConfig.setShowInterstitial(false);
        } else {
            appConfig.setShowInterstitial(true);
            appConfig.setAdmobInterstitial(admobInterstitial);
            // The interstitial id is also cached as "bkpad" so that the next launch's onCreate can
            // preload an ad before any config arrives. The ad shown in this run was loaded with
            // the id cached at onCreate, so a new id here takes effect on the next launch.
            saveBkpad(admobInterstitial);
        }


        // Only "1" turns virality on, and null, empty or "0" turns it off. Any other value, for
        // example "2", leaves whatever default AppSettings holds.
        if (virality == null || virality.isEmpty() || virality.equalsIgnoreCase("0")) {
            appConfig.setShowVirality(false);
        } else if (virality.equalsIgnoreCase("1")) {
            appConfig.setShowVirality(true);
        }


        // "0" counts the same as a missing URL here, so the server can switch the more-apps entry
        // off without removing the key.
        if (moreAppsUrl == null || moreAppsUrl.isEmpty() || moreAppsUrl.equalsIgnoreCase("0")) {
            appConfig.setShowMoreApps(false);
        } else {
            appConfig.setShowMoreApps(true);
            appConfig.setMoreAppsUrl(moreAppsUrl);
        }

        // A menu item is set only when both its text and URL are non-null. An empty string still
        // counts as present, so it is stored.
        if (item1_text != null && item1_url != null) {
            appConfig.setItem1Text(item1_text);
            appConfig.setItem1Url(item1_url);
        }

        if (item2_text != null && item2_url != null) {
            appConfig.setItem2Text(item2_text);
            appConfig.setItem2Url(item2_url);
        }

        if (item3_text != null && item3_url != null) {
            appConfig.setItem3Text(item3_text);
            appConfig.setItem3Url(item3_url);
        }

        // The listener and the runnable both receive the same appConfig. From here on, the launch
        // happens inside those classes rather than in this method.
        if (appConfig.showInterstitial) {

            final Handler adHandler = new Handler();
            interstitialAd.setAdListener(new SplashAdClosedListener(this, appConfig));
            // Waits 3500 ms before running SplashAdRunnable, which gives the interstitial loaded
            // in onCreate time to finish.
            adHandler.postDelayed(new SplashAdRunnable(this, appConfig), 3500L);

        } else {
            launchMainActivity(appConfig);
        }
    }

    /**
     * Returns an array of exactly array.length() slots. An entry whose getString throws is logged
     * and left null, so callers can receive null elements in the array.
     */
    public String[] toStringArray(JSONArray array) {
        String[] results = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            try {
                results[i] = array.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    /**
     * Reads the cached interstitial id that saveBkpad writes; onCreate checks the result for null
     * before using it as an ad unit id.
     */
    public String getBkpad() {
        // Each accessor builds a new EncryptedPrefs with the same store name, key string and flag.
        // All four must use identical arguments, or a value written by one could not be read by
        // another.
        final EncryptedPrefs preferenceStore = new EncryptedPrefs(getApplicationContext(), "preferences", "AOIFDc8795ZD5", true);
        return preferenceStore.get("bkpad");
    }

    public void saveBkpad(final String data) {
        final EncryptedPrefs preferenceStore = new EncryptedPrefs(getApplicationContext(), "preferences", "AOIFDc8795ZD5", true);
        preferenceStore.put("bkpad", data);
    }

    /**
     * Reads the "data" entry from the same preference store that holds "bkpad".
     */
    public String getData() {
        final EncryptedPrefs preferenceStore = new EncryptedPrefs(getApplicationContext(), "preferences", "AOIFDc8795ZD5", true);
        return preferenceStore.get("data");
    }

    /**
     * Writes under "data", beside "bkpad" in the same store, so the two values are kept apart only
     * by key name.
     */
    public void saveData(final String data) {
        final EncryptedPrefs preferenceStore = new EncryptedPrefs(getApplicationContext(), "preferences", "AOIFDc8795ZD5", true);
        preferenceStore.put("data", data);
    }

    /**
     * Reports true while a connection is still being set up as well as when it is up, so a network
     * that is still connecting passes this check too.
     */
    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return (activeNetworkInfo != null) &&
                activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the config from the embedded payload instead of a server reply. Only the media
     * arrays, ad ids and virality are read, and more-apps and the three menu items get nulls, so
     * they stay disabled or unset.
     */
    public void loadFallbackConfig() {

        String decoded = decodePayload(encryptedPayload);

        if (decoded == null || decoded.isEmpty()) {
            showServerDownDialog();
        } else {
            final Random random = new Random();
            boolean useAlternateAds = random.nextBoolean(); // picks the alternate ad unit ids half of the time

            final JSONArray titles = apiClient.parseJsonArray(decoded, "titles");
            final JSONArray categories = apiClient.parseJsonArray(decoded, "categories");
            final JSONArray descriptions = apiClient.parseJsonArray(decoded, "descriptions");
            final JSONArray videoids = apiClient.parseJsonArray(decoded, "videoids");
            String admobBanner = apiClient.parseString(decoded, "AdmobBanner");
            String admobInterstitial = apiClient.parseString(decoded, "AdmobInterstitial");
            final String virality = apiClient.parseString(decoded, "Virality");

            // Missing or empty media arrays end here in the same server-down dialog as on the
            // server path.
            if (titles == null || categories.length() <= 0 || descriptions.length() <= 0 || videoids.length() <= 0 || categories.length() <= 0) {
                showServerDownDialog();
            } else {

                String[] is_title = toStringArray(titles);
                String[] is_category = toStringArray(categories);
                String[] is_description = toStringArray(descriptions);
                String[] is_videoids = toStringArray(videoids);

                // Both ad ids are swapped together, so the banner and the interstitial always come
                // from the same set. The swap happens after the array check, so it never affects
                // whether the dialog is shown.
                if (useAlternateAds) {
                    admobBanner = apiClient.parseString(decoded, "AdmobBanner1");
                    admobInterstitial = apiClient.parseString(decoded, "AdmobInterstitial1");
                }

                // Passing null for moreAppsUrl makes buildConfigAndLaunch turn more-apps off. The
                // null text and URL pairs skip all three menu items.
                buildConfigAndLaunch(is_title, is_category, is_description, is_videoids, admobBanner, admobInterstitial, virality,
                        null, null, null, null, null, null, null);

            }
        }
    }

    /**
     * Decoding runs in three steps: hex decoding, then reading the bytes as UTF-8, then
     * URL-decoding and turning escaped "\/" into "/". For example, the text a\/b becomes a/b.
     * URLDecoder also turns '+' into a space. If URL decoding throws, the caller gets the UTF-8
     * text without that step. If hex decoding throws, the caller gets null.
     */
    public String decodePayload(String encoded) {
        final HexDecryptor hexDecryptor = new HexDecryptor();
        String result = null;

        try {
            final String decrypted = new String(hexDecryptor.decode(encoded), "UTF-8");
            // Storing the text before URL decoding means a later failure still returns usable text
            // rather than null.
            result = decrypted;
            final String url = URLDecoder.decode(decrypted, "UTF-8");
            result = url.replace("\\/", "/");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The message is fixed, and both pressing the button and cancelling are handled by the Exit
     * listener classes, which receive this activity.
     */
    public void showNoInternetDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashActivity.this);
        dialogBuilder.setMessage("Your device is not connected to the internet. Please check " +
                "your internet connection and try again.");
        dialogBuilder.setPositiveButton("Okay", new ExitButtonListener(this));
        dialogBuilder.setOnCancelListener(new ExitCancelListener(this));
        dialogBuilder.create().show();
    }

    /**
     * Used for every failure in decoding or validation, on both the server path and the embedded
     * path. The button and the cancel action are routed to the Close listener classes.
     */
    public void showServerDownDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashActivity.this);
        dialogBuilder.setMessage("Oops, our server is down for maintenance. Please check back later, thank you!");
        dialogBuilder.setPositiveButton("Okay", new CloseButtonListener(this));
        dialogBuilder.setOnCancelListener(new CloseCancelListener(this));
        dialogBuilder.create().show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView so that the layout is drawn without the
        // status bar from its first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        final ImageView logo = (ImageView)findViewById(R.id.logo);
        final ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        logo.startAnimation(animation);

        // The code the server sees comes from getNetworkCountryIso, that is, from the network the
        // device is registered on, not from the SIM, despite the variable name.
        final TelephonyManager telephonyManager = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = telephonyManager.getNetworkCountryIso();

        try {
            simCountryIso.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            simCountryIso = "unk";
        }

        // A device that is not registered on a network gives an empty code, and the code then
        // sends "unk" instead of an empty parameter.
        if (simCountryIso.isEmpty()) {
            simCountryIso = "unk";
        }

        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        // SRC_IN keeps the spinner's shape but paints it solid white, so it stays visible over the
        // splash background.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // bringToFront keeps the spinner above the animated logo in the layout's drawing order.
        progressBar.bringToFront();

        if (isNetworkAvailable()) {

            // The ad object is created only on this branch, which is why buildConfigAndLaunch must
            // never run on the no-network branch.
            interstitialAd = new InterstitialAd(this);

            // This is the id cached by an earlier run's saveBkpad. On a run where it comes back
            // null, no ad is requested, though the listener may still be attached later.
            String admobId =  getBkpad();
            if (admobId!=null) {
                interstitialAd.setAdUnitId(admobId);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                interstitialAd.loadAd(adRequest);
            }

            apiClient = new ApiClient();
            final Handler handler = new Handler();
            // The 3000 ms delay keeps the splash and fade-in visible before SplashStarter runs
            // with the checked country code.
            handler.postDelayed(new SplashStarter(this, simCountryIso) , 3000L);
        } else {
            // Without a network, neither apiClient nor interstitialAd is created, and the dialog
            // is the only way out of the splash.
            showNoInternetDialog();
        }
    }
}
