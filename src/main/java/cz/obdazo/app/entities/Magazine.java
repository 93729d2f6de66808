/*
 * Models one magazine issue as a content item of type emag_publication. It carries its periodical,
 * its mutations with allowed and remaining counts, its attachments and a read flag.
 * getReleaseNumber derives a short issue label by removing the periodical name and a fixed set of
 * prefixes from the title, and caches the result in a transient field. The mutation id chosen for
 * download is stored through the MagazineMediaItem setter and read back through its getter.
 */
package cz.obdazo.app.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenex.kit.common.StringUtils;
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem;

import java.util.List;
import java.util.regex.Pattern;

public class Magazine extends ContentItem implements MagazineMediaItem
{
    public static final String DEEP_LINK_GROUP_ID = "magazine";

    private int periodicalId;

    private String periodicalName;

    private List<Magazine> mutations;

    private int mutationsAllowed;

    private int mutationsRemaining;

    /**
     * Transient, so serialization skips it and it reads as 0 after Java deserialization.
     */
    private transient int mutationsListId;

    private List<Magazine> attachments;

    private boolean alreadyRead;

    /**
     * Cache for getReleaseNumber. Once set it is returned as is, so later changes to the title or
     * periodical name do not reach it.
     */
    private transient String mReleaseNumber;

    @Nullable
    private String mMutationIdToDownload;

    public Magazine(String contentId, String contentTitle)
    {
        super("emag_publication", contentId, contentTitle);
    }

    public int getPeriodicalId()
    {
        return periodicalId;
    }

    public void setPeriodicalId(int periodicalId)
    {
        this.periodicalId = periodicalId;
    }

    public String getPeriodicalName()
    {
        return periodicalName;
    }

    public void setPeriodicalName(String periodicalName)
    {
        this.periodicalName = periodicalName;
    }

    public List<Magazine> getMutations()
    {
        return mutations;
    }

    public void setMutations(List<Magazine> mutations)
    {
        this.mutations = mutations;
    }

    public int getMutationsAllowed()
    {
        return mutationsAllowed;
    }

    public void setMutationsAllowed(int mutationsAllowed)
    {
        this.mutationsAllowed = mutationsAllowed;
    }

    public int getMutationsRemaining()
    {
        return mutationsRemaining;
    }

    public void setMutationsRemaining(int mutationsRemaining)
    {
        this.mutationsRemaining = mutationsRemaining;
    }

    /**
     * Lowers the count by one with no floor, so calling it at zero gives -1.
     */
    public void decMutationsRemaining()
    {
        mutationsRemaining--;
    }

    public int getMutationsListId()
    {
        return mutationsListId;
    }

    public void setMutationsListId(int mutationsListId)
    {
        this.mutationsListId = mutationsListId;
    }

    @Override
    @Nullable
    public List<Magazine> getAttachments()
    {
        return attachments;
    }

    public void setAttachments(List<Magazine> attachments)
    {
        this.attachments = attachments;
    }

    public String getReleaseNumber()
    {
        if (mReleaseNumber != null)
        {
            return mReleaseNumber;
        }

        // Without a periodical name the raw title is returned and nothing is cached, so a name set
        // later still takes effect on the next call.
        if (periodicalName == null)
        {
            return getTitle();
        }

        // Acute accents are dropped from both the name and the title, so a title that differs from
        // the name only by that mark still matches.
        String pn = periodicalName.replace("\u00b4", "");

        mReleaseNumber = getTitle().replace("&amp;", "&").replace("\u00b4", "");
        // Each of these case-insensitive patterns removes a fixed prefix only at the start of the
        // title.
        mReleaseNumber = mReleaseNumber.replaceAll("(?i)^(HN|MF DNES Praha|\u010cMN|Ams-|M\u00da|FaS) ", "");
        mReleaseNumber = mReleaseNumber.replaceAll("(?i)^LN( Praha)? ", "");
        mReleaseNumber = mReleaseNumber.replaceAll("(?i)^AFP_", "");
        mReleaseNumber = mReleaseNumber.replaceAll("(?i)^ST-", "");
        mReleaseNumber = mReleaseNumber.replaceAll("(?i)^NG[ _]", "");
        mReleaseNumber = mReleaseNumber.replaceAll("(?i)^Forbes CZ ", "");
        // The name is removed anywhere in the title as literal text through Pattern.quote, then
        // again in its diacritic-free form.
        mReleaseNumber = mReleaseNumber.replaceAll("(?i)" + Pattern.quote(pn), "");
        mReleaseNumber = mReleaseNumber.replaceAll("(?i)" + Pattern.quote(StringUtils.stripDiacritics(pn)), "");

        // Drops one of two leading words and the whitespace after them from the name, then removes
        // the shortened name, for titles that leave that word out.
        pn = pn.replaceAll("(?i)^(den\u00edk|\u010dasopis)\\s*", "");

        mReleaseNumber = mReleaseNumber.replaceAll("(?i)" + Pattern.quote(pn), "");

        // Handles a name spelled with "and" when the title uses "&", following the title's own
        // spacing around the ampersand. The next block handles the reverse case.
        if (pn.matches("(?i).* and .*") && mReleaseNumber.contains("&"))
        {
            String brokenPn;
            if (mReleaseNumber.contains(" & "))
            {
                brokenPn = pn.replaceAll("(?i) and ", " & ");
            }
            else
            {
                brokenPn = pn.replaceAll("(?i) and ", "&");
            }

            mReleaseNumber = mReleaseNumber.replaceAll("(?i)" + Pattern.quote(brokenPn), "");
        }

        if (pn.contains("&") && mReleaseNumber.matches("(?i).* and .*"))
        {
            String brokenPn;
            if (pn.contains(" & "))
            {
                brokenPn = pn.replace(" & ", " and ");
            }
            else
            {
                brokenPn = pn.replace("&", " and ");
            }

            mReleaseNumber = mReleaseNumber.replaceAll("(?i)" + Pattern.quote(brokenPn), "");
        }

        // Each run of non-word characters in the name becomes \W*, so punctuation and spacing may
        // differ; e.g. "Tech-Home" also matches "Tech Home" and "TechHome".
        String brokenPeriodicalName = pn.replaceAll("\\W+", "\\\\W*");

        mReleaseNumber = mReleaseNumber.replaceAll("(?i)" + brokenPeriodicalName, "");

        String strippedBrokeName = StringUtils.stripDiacritics(pn).replaceAll("\\W+", "\\\\W*");

        mReleaseNumber = mReleaseNumber.replaceAll("(?i)" + strippedBrokeName, "");

        // The cleanup collapses runs of whitespace and trims dashes, en dashes, spaces, no-break
        // spaces, underscores, slashes and commas from both ends. It then rewrites a one- or
        // two-digit number followed by a 19xx or 20xx year as N/YYYY. Example: name "Tech and
        // Home" and title "Tech & Home 3_2021". The and/& block removes "Tech & Home" and leaves "
        // 3_2021", trimming gives "3_2021", and the last step gives "3/2021".
        mReleaseNumber = mReleaseNumber.replaceAll("\\s{2,}", " ");
        mReleaseNumber = mReleaseNumber.replaceAll("^[-\u2013 \u00A0_/,]+", "");
        mReleaseNumber = mReleaseNumber.replaceAll("[-\u2013 \u00A0_/,]+$", "");
        mReleaseNumber = mReleaseNumber.replaceAll("([0-9]{1,2})[-_ ]((19|20)[0-9]{2})", "$1/$2");

        return mReleaseNumber;
    }

    public boolean isAlreadyRead()
    {
        return alreadyRead;
    }

    public void setAlreadyRead(boolean alreadyRead)
    {
        this.alreadyRead = alreadyRead;
    }

    @NonNull
    @Override
    public String getPreferredFormat()
    {
        return "pdf";
    }

    @NonNull
    @Override
    public String getDeepLinkGroupId()
    {
        return DEEP_LINK_GROUP_ID;
    }

    @Override
    public void setMutationIdToDownload(String id)
    {
        mMutationIdToDownload = id;
    }

    @Nullable
    public String getMutationIdToDownload()
    {
        return mMutationIdToDownload;
    }

    @NonNull
    @Override
    public String getUniqueId()
    {
        // Joins getType() and the content id with a hyphen.
        return getType() + "-" + getContentId();
    }
}
