/*
 * Builds request URLs for a remote media API, sends them through the injected Downloader and turns
 * the JSON replies into content items, credit points and the logged-in user. Each public call
 * follows the same pattern: check for a current user where a session is needed, create an
 * anonymous response listener, build a relative Uri with endpoint-specific, auth and common query
 * parameters, prefix the fixed scheme, authority and base path, and hand the URL to the
 * downloader. Each listener parses the body in onResponse, stores the result in one of its own
 * fields and passes that value to the caller from its other callbacks. Parsed items and library
 * lists are also kept in the shared MemoryCache so repeated requests can answer at once. The
 * static parse and save helpers are shared by those listeners and take the DigiApi instance
 * explicitly for its date format and user repository.
 */
package cz.obdazo.app.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardenex.kit.common.MemoryCache;
import com.gardenex.kit.common.domain.Downloader;
import com.gardenex.kit.common.domain.model.HttpClientAuthorization;
import com.gardenex.kit.common.domain.model.HttpClientParameter;
import com.gardenex.kit.common.domain.network.HttpClientDataProvider;
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState;

import cz.obdazo.app.entities.Audiobook;
import cz.obdazo.app.entities.Book;
import cz.obdazo.app.entities.ContentItem;
import cz.obdazo.app.entities.Magazine;
import cz.obdazo.app.entities.Track;
import cz.obdazo.app.tools.JsonUtils;
import cz.obdazo.app.tools.MyLocale;
import cz.obdazo.app.user.domain.UserRepository;
import cz.obdazo.app.user.domain.model.User;

import dagger.hilt.android.EntryPointAccessors;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Vytvorena pro obsluhu volani Digi API.
 *
 * TODO: thread safe?
 *
 */
@Deprecated
public class DigiApi {

    /**
     * Every request URL is these three parts joined as scheme, "://", authority and base path,
     * followed by the relative Uri built for the endpoint.
     */
    private static final String API_SCHEME = "https";
    private static final String API_AUTHORITY = "media-portal.example";
    private static final String API_BASE_PATH = "/api2";

    /**
     * The pattern has no zone or fraction part, so only server timestamps in exactly this shape
     * parse; the parse methods catch the ParseException and leave the date unset.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", MyLocale.CZECH);

    @NonNull
    public final Context context;
    @NonNull
    public final UserRepository userRepository;
    @NonNull
    public final HttpClientDataProvider httpClientDataProvider;
    @NonNull
    public final Downloader downloader;

    public DigiApi(@NonNull Context context,
                   @NonNull Downloader downloader,
                   @NonNull UserRepository userRepository,
                   @NonNull HttpClientDataProvider httpClientDataProvider) {
        this.context = context;
        this.downloader = downloader;
        this.userRepository = userRepository;
        this.httpClientDataProvider = httpClientDataProvider;
    }

    /**
     * A null list from the provider appends nothing; otherwise each parameter's pair becomes one
     * query entry, with the first element as the name and the second as the value, in list order.
     */
    public final void appendCommonParameters(@NonNull Uri.Builder builder) {
        List<HttpClientParameter> commonParameters = httpClientDataProvider.getParameters();
        if (commonParameters == null) {
            return;
        }

        for (HttpClientParameter parameter : commonParameters) {
            builder.appendQueryParameter(parameter.getParam().getFirst(), parameter.getParam().getSecond());
        }
    }

    /**
     * Nothing is appended when either the authorization or its parameter is null, so requests
     * built without a session go out with no auth parameter at all.
     */
    public final void appendAuthQueryParameter(@NonNull Uri.Builder builder) {
        HttpClientAuthorization authorization = httpClientDataProvider.getAuthorization();
        if (authorization == null) {
            return;
        }

        HttpClientParameter parameter = authorization.getParameter();
        if (parameter == null) {
            return;
        }

        builder.appendQueryParameter(parameter.getParam().getFirst(), parameter.getParam().getSecond());
    }

    // API CALLS

    public final void loadAvailablePoints(OnCreditsListener callback) {
        Timber.i("Loading available points");

        // Only the presence of a current user is checked here; the user itself is not used, and
        // the session reaches the server through appendAuthQueryParameter.
        User user = userRepository.observeUser().getValue();
        if (user == null) {
            callback.onError();
            return;
        }

        Downloader.OnResponseListener l = new Downloader.OnResponseListener() {

            // Filled by onResponse and read by onProgress, so the caller receives 0 unless a
            // response has been parsed successfully before onProgress is called.
            private int availablePoints = 0;

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, boolean isFromCache) {
                if (callback != null) {
                    callback.onPoints(availablePoints);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public boolean onResponse(int httpStatusCode, String body, Headers headers, boolean isFromCache) {
                try {
                    // Stays null when the header is missing, so the stored country flag is only
                    // changed by responses that actually carry the geo header; the header value is
                    // compared case-insensitively with the country code of the Czech locale.
                    Boolean isCzech = null;
                    if (headers != null) {
                        String geoIp = headers.get("x-geoip");
                        if (geoIp != null) {
                            isCzech = geoIp.equalsIgnoreCase(MyLocale.CZECH.getCountry());
                        }
                    }

                    if (isCzech != null) {
                        userRepository.setCz(isCzech);
                    }

                    // The body is parsed before the status check because error replies also carry
                    // a JSON "status" field; a body that is not JSON throws, is logged by the
                    // catch below and makes onResponse return false.
                    JSONObject json = new JSONObject(body);
                    if (httpStatusCode != 200) {
                        int status = json.getInt("status");
                        // A body status of 441 is treated as an expired session and clears it in
                        // the repository; any other error status is only logged.
                        if (status == 441) {
                            // uzivatel neni prihlasen, odhlasit
                            Timber.d("Invalid user session");
                            userRepository.clearSession();
                        } else {
                            Timber.d("Error " + status + ": " + json.optString("status_message"));
                        }
                        return false;
                    }

                    // Points are read from the nested path creditbank, credit, points; any missing
                    // level throws a JSONException and the method returns false.
                    JSONObject creditBank = json.getJSONObject("creditbank");
                    JSONObject credit = creditBank.getJSONObject("credit");
                    availablePoints = credit.getInt("points");

                    return true;
                } catch (Exception e) {
                    Timber.e(e, "Error loading available points");
                }

                return false;
            }

            @Override
            public void onError(int httpStatusCode) {
                if (callback != null) {
                    callback.onError();
                }
            }
        };

        Uri.Builder ub = new Uri.Builder();
        ub.appendEncodedPath("creditbank");
        appendAuthQueryParameter(ub);
        appendCommonParameters(ub);

        String url = API_SCHEME + "://" + API_AUTHORITY + API_BASE_PATH + ub.build();
        downloader.fetch(url, l);

        System.nanoTime();
    }

    /**
     * Caller-side result interface for loadAvailablePoints; onError receives no status code.
     */
    public interface OnCreditsListener {
        void onError();
        void onPoints(int points);
    }

    /**
     * Detail polozky
     */
    public final void loadItemDetail(String itemId, String provider, @NonNull final OnLibraryItemListener callback) {
        Timber.i("Loading item detail");

        // LRU cache
        String cacheKey = "item-" + provider + itemId;
        // The key is "item-" plus provider plus id with no separator, e.g. provider "p" and id
        // "42" give "item-p42", matching the key built by cacheContentItem from a parsed item's
        // provider and content id.
        ContentItem cachedItem = (ContentItem) MemoryCache.cache.get(cacheKey);
        // A cache hit is reported immediately but the method goes on to fetch fresh data, so the
        // callback can receive onLoaded twice, first with isFromCache true and then with the
        // parsed response.
        if (cachedItem != null) {
            // vratit data z cache
            callback.onLoaded(cachedItem, true);
        }

        // Without a user the request is not sent; if a cached item was already delivered, the
        // callback still gets onError after it.
        User user = userRepository.observeUser().getValue();
        if (user == null) {
            callback.onError();
            return;
        }

        // zpracovani odpovedi
        Downloader.OnResponseListener l = new Downloader.OnResponseListener() {

            // Holds the item parsed in onResponse; onProgress passes it on as it stands, including
            // null when no parse has succeeded.
            private ContentItem item = null;

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(int progress, boolean isFromCache) {
                callback.onLoaded(item, isFromCache);
            }

            @Override
            public void onComplete() {
                callback.onError();
            }

            @Override
            public boolean onResponse(int httpStatusCode, @NonNull String body, @NonNull Headers headers, boolean isFromCache) {
                try {
                    Boolean isCzech = null;
                    if (headers != null) {
                        String geoIp = headers.get("x-geoip");
                        if (geoIp != null) {
                            isCzech = geoIp.equalsIgnoreCase(MyLocale.CZECH.getCountry());
                        }
                    }

                    if (isCzech != null) {
                        userRepository.setCz(isCzech);
                    }

                    JSONObject json = new JSONObject(body);
                    if (httpStatusCode != 200) {
                        int status = json.getInt("status");
                        Timber.d("Error " + status + ": " + json.optString("status_message"));
                        return false;
                    }

                    JSONObject itemDetail = json.getJSONObject("item_detail");
                    // Only the first element of the content_type array picks the parser:
                    // "emag_publication" gives a Magazine, "ebook" or "book_to_rent" a Book, and
                    // any value starting with "audiobook" an Audiobook.
                    String contentType = itemDetail.getJSONArray("content_type").getString(0);
                    if ("emag_publication".equals(contentType)) {
                        // casopis
                        item = parseMagazine(itemDetail, true);
                    } else if ("ebook".equals(contentType) || "book_to_rent".equals(contentType)) {
                        // kniha
                        item = parseBook(DigiApi.this, itemDetail, true);
                    } else if (contentType.startsWith("audiobook")) {
                        // audiokniha
                        item = parseAudiobook(DigiApi.this, itemDetail, true);
                    } else {
                        // TODO: jiny item
                        Timber.d("Unknown content type: %s", contentType);
                        return false;
                    }

                    // save to memory cache
                    cacheContentItem(item);

                    // The parsed item is cached as complete because all three parsers are called
                    // with isFullObject true here, which sets the complete flag that
                    // cacheContentItem uses to protect detail entries.
                    return true;
                } catch (Exception e) {
                    Timber.e(e, "Error loading library item");
                }

                return false;
            }

            @Override
            public void onError(int httpStatusCode) {
                callback.onError();
            }
        };

        Uri.Builder ub = new Uri.Builder();
        ub.appendEncodedPath("item_detail");
        ub.appendQueryParameter("item_id", itemId);
        appendAuthQueryParameter(ub);
        ub.appendQueryParameter("provider", provider);
        appendCommonParameters(ub);

        String url = API_SCHEME + "://" + API_AUTHORITY + API_BASE_PATH + ub.build();
        downloader.fetch(url, l);
    }

    /**
     * onStart has an empty default so callers that only need the result can skip it.
     */
    public interface OnLibraryItemListener {
        default void onStart() {};

        void onError();

        void onLoaded(ContentItem item, boolean isFromCache);
    }

    /**
     * Nacita polozky knihovny
     */
    public final void loadLibrary(String scope, OnLibraryListener callback) {
        Timber.i("Loading library");

        // One list is cached per scope, e.g. scope "x" uses key "library-x", so different
        // providers do not overwrite each other's library.
        final String cacheKey = "library-".concat(scope);

        LruCache<String, Object> memoryCache = MemoryCache.cache;

        // return object from cache
        if (memoryCache.get(cacheKey) != null) {
            // The cached list object itself is handed to the caller, so changing it also changes
            // what later calls receive from the cache.
            ArrayList<ContentItem> cachedItems = (ArrayList<ContentItem>) memoryCache.get(cacheKey);
            callback.onLoaded(cachedItems);
        }

        // As in loadItemDetail, a cached list may already have been delivered before onError is
        // raised for a missing user.
        User user = userRepository.observeUser().getValue();
        if (user == null) {
            callback.onError();
            return;
        }

        // zpracovani odpovedi
        Downloader.OnResponseListener l = new Downloader.OnResponseListener() {

            private ArrayList<ContentItem> items = null;

            @Override
            public void onStart() {
                // TODO: co s tim?
            }

            @Override
            public void onProgress(int progress, boolean isFromCache) {
                if (callback != null) {
                    callback.onLoaded(items);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public boolean onResponse(int httpStatusCode, @NonNull String body, @NonNull Headers headers, boolean isFromCache) {
                try {
                    Boolean isCzech = null;
                    if (headers != null) {
                        String geoIp = headers.get("x-geoip");
                        if (geoIp != null) {
                            isCzech = geoIp.equalsIgnoreCase(MyLocale.CZECH.getCountry());
                        }
                    }

                    if (isCzech != null) {
                        userRepository.setCz(isCzech);
                    }

                    JSONObject json = new JSONObject(body);
                    if (httpStatusCode != 200) {
                        int status = json.getInt("status");
                        if (status == 441) {
                            // uzivatel neni prihlasen, odhlasit
                            Timber.d("Invalid user session");
                            userRepository.clearSession();
                        } else {
                            Timber.d("Error " + status + ": " + json.optString("status_message"));
                        }
                        return false;
                    }

                    JSONArray library = json.getJSONArray("library");

                    // The entry point is obtained from the application's dependency graph on each
                    // response, giving access to the magazine, book and audiobook repositories
                    // used for download state.
                    DigiApiEntryPoint entryPoint = EntryPointAccessors.fromApplication(context, DigiApiEntryPoint.class);

                    // Only the "floowie" scope reads the downloaded magazine ids; every other
                    // scope uses an empty set, so there the repository's current download state
                    // alone decides.
                    Set<String> magazineDownloadedIds;
                    if (scope.equals("floowie")) {
                        // get downloaded magazines
                        magazineDownloadedIds = entryPoint.magazineRepository().getUniqueIds();
                    } else {
                        magazineDownloadedIds = new HashSet<>();
                    }

                    // The capacity is the server's item count, but items with unknown content
                    // types are skipped, so the final size can be smaller.
                    items = new ArrayList<>(library.length());
                    for (int i = 0; i < library.length(); i++) {
                        JSONObject item = library.getJSONObject(i);
                        // Library entries are parsed with isFullObject false, so only the basic
                        // fields are filled and the items are not marked complete.
                        String contentType = item.getJSONArray("content_type").getString(0);
                        ContentItem ci = null;
                        if ("emag_publication".equals(contentType)) {
                            ci = parseMagazine(item, false);

                            // download status
                            if (entryPoint.magazineRepository().getCurrentDownloadState((Magazine) ci) instanceof MediaItemDownloadState.Downloaded) {
                                // A magazine counts as downloaded if the repository reports the
                                // Downloaded state; otherwise the loop below looks for its content
                                // id among the downloaded ids and stops at the first match.
                                ci.setDownloaded(true);
                            } else {
                                for (String downloadedId : magazineDownloadedIds) {
                                    if (ci.getContentId().equals(downloadedId)) {
                                        ci.setDownloaded(true);
                                        break;
                                    }
                                }
                            }
                        } else if ("ebook".equals(contentType) || "book_to_rent".equals(contentType)) {
                            ci = parseBook(DigiApi.this, item, false);

                            // download status
                            ci.setDownloaded(entryPoint.bookRepository().getDownloadStateNow((Book) ci) instanceof MediaItemDownloadState.Downloaded);
                        } else if (contentType.startsWith("audiobook")) {
                            ci = parseAudiobook(DigiApi.this, item, false);

                            // download status
                            ci.setDownloaded(entryPoint.audiobookRepository().isAnyTrackDownloaded((Audiobook) ci));
                        } else {
                            Timber.d("Unknown content type: %s", contentType);
                            continue;
                        }

                        // Every item returned by the library endpoint is marked bought or rented,
                        // whatever the per-item flags, since the partial parse never reads them.
                        ci.setBoughtOrRented(true);
                        items.add(ci);
                    }

                    // save to memory cache
                    MemoryCache.cache.put(cacheKey, items);
                    // The list is stored under the scope key before returning true, so the next
                    // call for the same scope can answer from the cache first.
                    Timber.d("Current MemoryCache size: %d", MemoryCache.cache.size());

                    return true;
                } catch (Exception e) {
                    Timber.e(e, "Error loading library");
                }

                return false;
            }

            @Override
            public void onError(int httpStatusCode) {
                if (callback != null) {
                    callback.onError();
                }
            }
        };

        Uri.Builder ub = new Uri.Builder();
        ub.appendEncodedPath("library");
        appendAuthQueryParameter(ub);
        ub.appendQueryParameter("provider", scope);
        appendCommonParameters(ub);

        String url = API_SCHEME + "://" + API_AUTHORITY + API_BASE_PATH + ub.build();
        downloader.fetch(url, l);
    }

    /**
     * onLoaded can be called more than once per request: with the cached list and again with a
     * freshly parsed one.
     */
    public interface OnLibraryListener {
        void onError();

        void onLoaded(ArrayList<ContentItem> items);
    }

    /**
     * Pokousi se prihlasit uzivatele, email ulozi.
     * Pro manualni autentizaci
     */
    public final void loginWithPassword(String email, String password, Downloader.OnResponseListener callback) {
        Timber.i("Logging user: %s", email);

        // The email is saved before the request is sent, so it is kept even when the login then
        // fails.
        userRepository.setEmail(email);

        // zpracovani odpovedi
        Downloader.OnResponseListener l = new Downloader.OnResponseListener() {

            // Keeps the "status" value from an error body; onError passes this instead of the HTTP
            // code, so it is 0 when the error body could not be parsed or the failure happened
            // before any response.
            private int statusCode;

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, boolean isFromCache) {
                if (callback != null) {
                    callback.onProgress(progress, isFromCache);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public boolean onResponse(int httpStatusCode, String body, Headers headers, boolean isFromCache) {
                // Cached replies are rejected so a login is only accepted from a live server
                // response.
                if (isFromCache) {
                    // shouldn't be in cache
                    Timber.d("Login response shouldn't be in cache");
                    return false;
                }

                try {
                    JSONObject json = new JSONObject(body);
                    if (httpStatusCode != 200) {
                        statusCode = json.getInt("status");
                        Timber.d("Error " + statusCode + ": " + json.optString("status_message"));
                        return false;
                    }

                    JSONObject login = json.getJSONObject("login");
                    // The "login" object must hold at least "id" and either "username" or "email"
                    // for saveLoggedInUser to succeed; otherwise the JSONException falls to the
                    // catch and false is returned.
                    saveLoggedInUser(DigiApi.this, login, headers);

                    return true;
                } catch (Exception e) {
                    Timber.e(e, "Error in login");
                }

                return false;
            }

            @Override
            public void onError(int httpStatusCode) {
                if (callback != null) {
                    callback.onError(statusCode);
                }
            }
        };

        Uri.Builder ub = new Uri.Builder();
        ub.appendEncodedPath("login");
        ub.appendQueryParameter("username", email);
        // An empty or null password is sent unchanged; a non-empty one is replaced by the hex form
        // of its SHA1 digest.
        if (!TextUtils.isEmpty(password)) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                // getBytes() uses the platform default charset, so the digest of non-ASCII
                // passwords depends on that charset.
                byte[] dig = md.digest(password.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : dig) {
                    // Masking with 0xff turns negative bytes into 0..255 before formatting, so
                    // each byte becomes exactly two lowercase hex digits, e.g. byte -1 becomes
                    // "ff" and byte 10 becomes "0a".
                    sb.append(String.format(Locale.US, "%02x", b & 0xff));
                }
                password = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                Timber.e(e, "Error creating hash string");
                // If the algorithm is unavailable the password parameter gets a null value instead
                // of a digest.
                password = null;
            }
        }
        ub.appendQueryParameter("password", password);
        appendCommonParameters(ub);

        String url = API_SCHEME + "://" + API_AUTHORITY + API_BASE_PATH + ub.build();
        // Unlike the content calls this uses fetchFile, as do the other login and user-info calls.
        downloader.fetchFile(url, l);     // volat POST nebo GET ?!
    }

    /**
     * Pokousi se prihlasit uzivatele pomoci SMS tokenu
     */
    public final void loginWithSmsToken(String email, String token, Downloader.OnResponseListener callback) {
        Timber.i("Logging user: %s", email);

        // zpracovani odpovedi
        Downloader.OnResponseListener l = new Downloader.OnResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, boolean isFromCache) {
                if (callback != null) {
                    callback.onProgress(progress, isFromCache);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public boolean onResponse(int httpStatusCode, String body, Headers headers, boolean isFromCache) {
                if (isFromCache) {
                    // shouldn't be in cache
                    Timber.d("Login response shouldn't be in cache");
                    return false;
                }

                try {
                    // The reply is parsed the same way as a password login, but the user data sits
                    // under "login_by_sms_token".
                    JSONObject json = new JSONObject(body);
                    if (httpStatusCode != 200) {
                        int status = json.getInt("status");
                        Timber.d("Error " + status + ": " + json.optString("status_message"));
                        return false;
                    }

                    JSONObject login = json.getJSONObject("login_by_sms_token");
                    saveLoggedInUser(DigiApi.this, login, headers);

                    return true;
                } catch (Exception e) {
                    Timber.e(e, "Error in login");
                }

                return false;
            }

            @Override
            public void onError(int httpStatusCode) {
                // This listener passes the HTTP status code on error, unlike loginWithPassword and
                // requestSmsCode, which pass the status from the response body.
                if (callback != null) {
                    callback.onError(httpStatusCode);
                }
            }
        };

        Uri.Builder ub = new Uri.Builder();
        ub.appendEncodedPath("login_by_sms_token");
        // The value passed as email is sent as the "msisdn" parameter.
        ub.appendQueryParameter("msisdn", email);
        ub.appendQueryParameter("token", token);
        appendCommonParameters(ub);

        String url = API_SCHEME + "://" + API_AUTHORITY + API_BASE_PATH + ub.build();
        downloader.fetchFile(url, l);     // volat POST nebo GET ?!
    }

    /**
     * Pozada o odeslani SMS kodu na zadane cislo
     */
    public final void requestSmsCode(String email, Downloader.OnResponseListener callback) {
        Timber.i("Requesting SMS code for: %s", email);

        // The identifier is stored as the email before the code is requested, so a later
        // loginWithSmsToken call can reuse it.
        userRepository.setEmail(email);

        // zpracovani odpovedi
        Downloader.OnResponseListener l = new Downloader.OnResponseListener() {

            // Body status of a failed request, reported through onError; stays 0 when the body
            // could not be read.
            private int statusCode;

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, boolean isFromCache) {
                if (callback != null) {
                    callback.onProgress(progress, isFromCache);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public boolean onResponse(int httpStatusCode, String body, Headers headers, boolean isFromCache) {
                if (isFromCache) {
                    // shouldn't be in cache
                    Timber.d("SMS code response shouldn't be in cache");
                    return false;
                }

                try {
                    JSONObject json = new JSONObject(body);
                    if (httpStatusCode != 200) {
                        // A 200 reply with a JSON body is all that counts as success here; nothing
                        // from it is stored.
                        statusCode = json.getInt("status");
                        Timber.d("Error " + statusCode + ": " + json.optString("status_message"));
                        return false;
                    }

                    Timber.d("SMS code sent");

                    return true;
                } catch (Exception e) {
                    Timber.e(e, "Error sending SMS code");
                }

                return false;
            }

            @Override
            public void onError(int httpStatusCode) {
                if (callback != null) {
                    callback.onError(statusCode);
                }
            }
        };

        Uri.Builder ub = new Uri.Builder();
        ub.appendEncodedPath("send_sms_token");
        ub.appendQueryParameter("msisdn", email);
        appendCommonParameters(ub);

        String url = API_SCHEME + "://" + API_AUTHORITY + API_BASE_PATH + ub.build();
        downloader.fetchFile(url, l);        // volat POST nebo GET ?!
    }

    /**
     * Nacte informace o uzivatelske session a uzivateli
     */
    public final void loadUserInfo() {
        // Returns without calling anything when no user is stored, and the listener below has no
        // caller to notify, so the only visible results are a saved user or a cleared session.
        User currentUser = userRepository.observeUser().getValue();
        if (currentUser == null) {
            return;
        }

        Timber.i("Loading user info: %s", currentUser.getUsername());

        // zpracovani odpovedi
        Downloader.OnResponseListener l = new Downloader.OnResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, boolean isFromCache) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public boolean onResponse(int httpStatusCode, String body, Headers headers, boolean isFromCache) {
                // Cached replies are ignored so a stale session is never written back into the
                // repository.
                if (isFromCache) {
                    // shouldn't be in cache
                    Timber.d("User info response shouldn't be in cache");
                    return false;
                }

                try {
                    JSONObject json = new JSONObject(body);
                    if (httpStatusCode != 200) {
                        int status = json.getInt("status");
                        if (status == 441) {
                            // uzivatel neni prihlasen, vycistit session
                            Timber.d("Invalid user session");
                            userRepository.clearSession();
                        } else {
                            Timber.d("Error " + status + ": " + json.optString("status_message"));
                        }
                        return false;
                    }

                    JSONObject userInfo = json.getJSONObject("user_info");
                    // Replaces the stored user with one built from "user_info"; since that object
                    // may lack "session", saveLoggedInUser keeps the existing session in that
                    // case.
                    saveLoggedInUser(DigiApi.this, userInfo, headers);

                    return true;
                } catch (Exception e) {
                    Timber.e(e, "Error while loading user info");
                }

                return false;
            }

            @Override
            public void onError(int httpStatusCode) {
            }
        };

        // Auth and common parameters are the only query parameters; the server identifies the user
        // through the session parameter.
        Uri.Builder ub = new Uri.Builder();
        ub.appendEncodedPath("user_info");
        appendAuthQueryParameter(ub);
        appendCommonParameters(ub);

        String url = API_SCHEME + "://" + API_AUTHORITY + API_BASE_PATH + ub.build();
        downloader.fetchFile(url, l);        // volat POST nebo GET ?!
    }

    /**
     * With isFullObject false only identity, type, cover and periodical fields are filled; with
     * true the detail fields, nested mutations and attachments are parsed too and the magazine is
     * marked complete.
     */
    public final Magazine parseMagazine(JSONObject json, boolean isFullObject) throws JSONException {
        // The magazine id is read as a string, while books and audiobooks read an integer id and
        // convert it.
        Magazine magazine = new Magazine(json.getString("id"), json.getString("title"));
        magazine.setProvider(json.getString("provider"));
        JSONArray contentType = json.getJSONArray("content_type");
        magazine.setType(contentType.getString(0));
        // Only the first image URL is used as the cover; a missing or empty array leaves the cover
        // unset.
        JSONArray image = json.optJSONArray("image");
        if (image != null && image.length() > 0) {
            magazine.setCoverUrl(image.getString(0));
        }
        // optInt yields 0 when "title_id" is missing or not numeric.
        magazine.setPeriodicalId(json.optInt("title_id"));
        magazine.setPeriodicalName(JsonUtils.optStringOrNull(json, "title_name"));

        if (!isFullObject) {
            return magazine;
        }

        // doplnkovy atributy
        try {
            // getString throws when "publish_date" is missing, which aborts the whole parse; only
            // a badly formatted date is logged and skipped.
            magazine.setPublishDate(dateFormat.parse(json.getString("publish_date")));
        } catch (ParseException pe) {
            Timber.w(pe);
        }
        magazine.setDescription(JsonUtils.optStringOrNull(json, "description"));
        // Defaults to false when absent; the same value is later applied to every mutation and
        // attachment, overriding what each of them parsed.
        boolean canConsume = json.optBoolean("can_consume");
        magazine.setBoughtOrRented(canConsume);
        if (json.has("publishers")) {
            // Only the first publisher in the array is used.
            JSONObject publisher = json.getJSONArray("publishers").getJSONObject(0);
            magazine.setPublisherId(publisher.getInt("id"));
            magazine.setPublisherName(publisher.getString("name"));
        }
        magazine.setLength(json.optInt("pages"));
        magazine.setAlreadyRead(json.optInt("alreadyread") > 0);

        // Mutations
        JSONArray mutations = json.optJSONArray("mutations");
        if (mutations != null) {
            ArrayList<Magazine> mutationsList = new ArrayList<>();
            // Example: mutations_allowed 3 with two mutations already read leaves 1 remaining;
            // with 5 already read the count reaches -2 and is clamped to 0.
            int mutationsAllowed = json.optInt("mutations_allowed");
            // povolene mutace bez jiz prectenych
            int mutationsRemaining = mutationsAllowed;
            for (int i = 0; i < mutations.length(); i++) {
                // Each mutation is parsed as a full object, so it may contain its own mutations
                // and attachments, parsed the same recursive way.
                Magazine mutation = parseMagazine(mutations.getJSONObject(i), true);
                mutation.setBoughtOrRented(canConsume);
                mutationsList.add(mutation);
                if (mutation.isAlreadyRead()) {
                    mutationsRemaining--;
                }
            }
            magazine.setMutations(mutationsList);
            magazine.setMutationsAllowed(mutationsAllowed);
            magazine.setMutationsRemaining(Math.max(mutationsRemaining, 0));
        }

        // Supplements
        JSONArray supplements = json.optJSONArray("attachments");
        // Attachments are parsed like mutations but do not affect the remaining-mutation count.
        if (supplements != null) {
            ArrayList<Magazine> supplementList = new ArrayList<>();
            for (int i = 0; i < supplements.length(); i++) {
                Magazine supplement = parseMagazine(supplements.getJSONObject(i), true);
                supplement.setBoughtOrRented(canConsume);
                supplementList.add(supplement);
            }
            magazine.setAttachments(supplementList);
        }

        // all information are loaded
        magazine.setComplete(true);

        return magazine;
    }

    /**
     * Static so it can also be called with another DigiApi instance; it only uses that instance's
     * date format.
     */
    public static Book parseBook(DigiApi api, JSONObject json, boolean isFullObject) throws JSONException {
        DateFormat dateFormat = api.dateFormat;

        // The id must be an integer in JSON and is stored as its decimal string, e.g. 42 becomes
        // "42", which is what the item cache key uses.
        Book book = new Book(Integer.toString(json.getInt("id")), json.getString("title"));
        book.setProvider(json.getString("provider"));
        JSONArray contentType = json.getJSONArray("content_type");
        book.setType(contentType.getString(0));
        JSONArray image = json.optJSONArray("image");
        if (image != null && image.length() > 0) {
            book.setCoverUrl(image.getString(0));
        }
        JSONObject authors = json.optJSONObject("authors");
        // Authors are taken from the list under role key "5"; a missing "authors" object gives
        // null, a missing role gives an empty list.
        book.setAuthors(parseAuthorNames(authors, "5"));

        // doplnkovy atributy
        if (isFullObject) {
            try {
                book.setPublishDate(dateFormat.parse(json.getString("release_date")));
            } catch (ParseException pe) {
                Timber.w(pe);
            }

            // A book counts as owned when either flag is true; both default to false when missing.
            boolean canConsume = json.optBoolean("can_consume");
            boolean rentConsumable = json.optBoolean("rent_consumable");
            book.setBoughtOrRented(canConsume || rentConsumable);

            Date rentUntil = null;
            // isNull is true both for a missing key and an explicit JSON null, so the rent date
            // stays null in either case.
            if (!json.isNull("rent_until")) {
                try {
                    rentUntil = dateFormat.parse(json.getString("rent_until"));
                } catch (ParseException pe) {
                    Timber.w(pe);
                }
            }
            book.setRentUntil(rentUntil);

            String bookDescription = JsonUtils.optStringOrNull(json, "description");
            if (bookDescription != null) {
                // Empty paragraphs of the form "<p>&nbsp;</p>" are removed from the description;
                // other markup is kept.
                bookDescription = bookDescription.replace("<p>&nbsp;</p>", "");
                book.setDescription(bookDescription);
            }
            ArrayList<String> formats = new ArrayList<>();
            // Formats are only set when the "formats" object exists; its keys map in fixed order
            // to "epub", "mobi" and "pdf", and other keys are ignored.
            if (json.has("formats")) {
                JSONObject jsonFormats = json.getJSONObject("formats");
                if (jsonFormats.has("application/epub")) {
                    formats.add("epub");
                }
                if (jsonFormats.has("application/mobi")) {
                    formats.add("mobi");
                }
                if (jsonFormats.has("application/pdf")) {
                    formats.add("pdf");
                }
                book.setFormats(formats);
            }

            // A missing or null page count becomes 0; a present non-numeric value throws.
            book.setLength(json.isNull("pages") ? 0 : json.getInt("pages"));

            // all information are loaded
            book.setComplete(true);
        }

        return book;
    }

    /**
     * Unlike books, the volume map and large cover are filled even for partial objects, and no
     * publish date is read.
     */
    public static Audiobook parseAudiobook(DigiApi api, JSONObject json, boolean isFullObject) throws JSONException {
        Audiobook audiobook = new Audiobook(Integer.toString(json.getInt("id")), json.getString("title"));
        audiobook.setProvider(json.getString("provider"));
        JSONArray contentType = json.getJSONArray("content_type");
        audiobook.setType(contentType.getString(0));
        JSONArray image = json.optJSONArray("image");
        if (image != null && image.length() > 0) {
            audiobook.setCoverUrl(image.getString(0));
        }
        JSONArray largeImage = json.optJSONArray("large_image");
        if (largeImage != null && largeImage.length() > 0) {
            audiobook.setOriginalCoverUrl(largeImage.getString(0));
        }
        // The volumes object is converted with Gson into a map from volume number to its track
        // list, so its keys must be integer strings such as "1".
        if (!json.isNull("volumes")) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<Integer, List<Track>>> (){}.getType();
            Map<Integer, List<Track>> volumes = gson.fromJson(json.getJSONObject("volumes").toString(), type);
            audiobook.setVolumes(volumes);
        }
        JSONObject authors = json.optJSONObject("authors");
        audiobook.setAuthors(parseAuthorNames(authors, "5"));

        // doplnkovy atributy
        if (isFullObject) {
            boolean canConsume = json.optBoolean("can_consume");
            boolean rentConsumable = json.optBoolean("rent_consumable");
            audiobook.setBoughtOrRented(canConsume || rentConsumable);

            Date rentUntil = null;
            if (!json.isNull("rent_until")) {
                try {
                    rentUntil = api.dateFormat.parse(json.getString("rent_until"));
                } catch (ParseException pe) {
                    Timber.w(pe);
                }
            }
            audiobook.setRentUntil(rentUntil);
            audiobook.setDescription(JsonUtils.optStringOrNull(json, "description"));
            // Readers come from the same authors object as the authors, but under role key "169".
            audiobook.setReaders(parseAuthorNames(authors, "169"));
            // Length is read in seconds and defaults to 0 when missing.
            audiobook.setLength(json.optInt("length_seconds"));

            // all information are loaded
            audiobook.setComplete(true);
        }

        return audiobook;
    }

    /**
     * Returns null for a null authors object and an empty list when the role is absent; each
     * listed entry must have a "name" or the call throws.
     */
    public static ArrayList<String> parseAuthorNames(JSONObject json, @NonNull String role) throws JSONException {
        if (json == null) {
            return null;
        }

        ArrayList<String> authorNames = new ArrayList<>();
        if (!json.has(role)) {
            return authorNames;
        }

        JSONArray authors = json.getJSONArray(role);
        for (int i = 0; i < authors.length(); i++) {
            JSONObject item = authors.getJSONObject(i);
            authorNames.add(item.getString("name"));
        }

        return authorNames;
    }

    //endregion

    //region SUPPORTING METHODS

    /**
     * Nacte usera z JSONu a ulozi ho
     */
    public static void saveLoggedInUser(DigiApi api, JSONObject json, Headers headers) throws JSONException {
        // The session already stored is the fallback, so replies without a "session" field keep
        // the user logged in with the old session.
        String session = null;
        User currentUser = api.userRepository.observeUser().getValue();
        if (currentUser != null) {
            session = currentUser.getSession();
        }
        // A session in the reply takes precedence over the stored one.
        String s = JsonUtils.optStringOrNull(json, "session");
        if (s != null) {
            session = s;
        }

        // Without the geo header the new user is saved with the flag false, unlike the content
        // listeners, which leave the stored flag unchanged when the header is missing.
        Boolean isCzech = null;
        if (headers != null) {
            String geoIp = headers.get("x-geoip");
            if (geoIp != null) {
                isCzech = geoIp.equalsIgnoreCase(MyLocale.CZECH.getCountry());
            }
        }

        // user info
        User user = new User(
                json.getInt("id"),
                (json.has("username") ? json.getString("username") : json.getString("email")),
                JsonUtils.optStringOrNull(json, "email"),
                JsonUtils.optStringOrNull(json, "msisdn"),
                session,
                isCzech != null ? isCzech : false);

        // save user
        api.userRepository.saveUser(user);

        // Reached only when saveUser returns; JSON errors above propagate to the calling listener.
        Timber.i("User logged successfuly");
    }

    /**
     * Keys match those read by loadItemDetail, so a detail fetched once is returned first on the
     * next request for the same provider and id.
     */
    public static void cacheContentItem(@NonNull ContentItem item) {
        String cacheKey = "item-" + item.getProvider() + item.getContentId();
        LruCache<String, Object> memoryCache = MemoryCache.cache;
        ContentItem cachedItem = (ContentItem) memoryCache.get(cacheKey);
        // A complete cached detail is never replaced by an incomplete item, e.g. a partial library
        // entry; a complete item always replaces the entry, and an incomplete one is stored only
        // when no complete one is cached.
        if (cachedItem != null && cachedItem.isComplete() && !item.isComplete()) {
            // detail pro tuto polozku je kompletni, neprepisovat neuplnym
            return;
        }

        // The LruCache may evict older entries when full, so a cached item or library can
        // disappear between calls.
        memoryCache.put(cacheKey, item);
        Timber.d("Current MemoryCache size: %d", memoryCache.size());
    }

    //endregion

}
