/*
 * Holds a nested record: a list of Texts entries plus an image name and link. Each Texts pairs a
 * Text, the content with its many descriptive fields, with a Scoring of counters. Text and Scoring
 * are inner classes of Texts, which is itself an inner class, so building one by hand needs the
 * chain model.new Texts(), then texts.new Text() or texts.new Scoring(). Every scalar is a String
 * and every collection an ArrayList of String, with no conversion or validation anywhere; toString
 * on the top object walks the whole tree.
 */
package com.obtenor.washington.dirty.sticker.models;

import java.util.ArrayList;

public class EmojiDetailsModel
{
    /**
     * Named like its element type, which Java allows because fields and types are resolved
     * separately; the accessors spell out EmojiDetailsModel.Texts for the type. The list is null
     * until setTexts is called.
     */
    private ArrayList<Texts> Texts;

    /**
     * ImageName and ImageLink sit at the top level beside the list, apart from the ImageUrl and
     * SuggestedImages held in each Text.
     */
    private String ImageName;

    private String ImageLink;

    /**
     * Returns the live list, so a caller that adds or removes entries changes this model directly.
     */
    public ArrayList<EmojiDetailsModel.Texts> getTexts() {
        return Texts;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show up
     * here too.
     */
    public void setTexts(ArrayList<EmojiDetailsModel.Texts> Texts) {
        this.Texts = Texts;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public String getImageLink() {
        return ImageLink;
    }

    public void setImageLink(String ImageLink) {
        this.ImageLink = ImageLink;
    }

    /**
     * ArrayList.toString calls toString on each Texts, which in turn prints its Text and Scoring.
     * One call therefore dumps every nested field and can get long when there are many entries.
     */
    @Override
    public String toString() {
        return "ClassPojo [Texts = " + Texts + ", ImageName = " + ImageName + ", ImageLink = " + ImageLink + "]";
    }

    /**
     * Because Texts is a non-static inner class, each instance created with new carries a
     * reference to its enclosing EmojiDetailsModel.
     */
    public class Texts {

        /**
         * Either part may be null when an entry was built without it, so callers check getText()
         * and getScoring() before use.
         */
        private Text Text;

        private Scoring Scoring;

        public Text getText() {
            return Text;
        }

        public void setText(Text Text) {
            this.Text = Text;
        }

        public Scoring getScoring() {
            return Scoring;
        }

        public void setScoring(Scoring Scoring) {
            this.Scoring = Scoring;
        }

        @Override
        public String toString() {
            return "ClassPojo [Text = " + Text + ", Scoring = " + Scoring + "]";
        }

        /**
         * Counters and positions are held as Strings, so entries must be parsed before they are
         * ordered. As text "10" sorts before "9", while Integer.parseInt gives 10 > 9.
         */
        public class Scoring {

            /**
             * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
             * so any conversion of these fields needs a guard.
             */
            private String NbDisplays;

            private String Rank;

            private String DenseRank;

            private String NbShares;

            private String Score;

            public String getNbDisplays() {
                return NbDisplays;
            }

            public void setNbDisplays(String NbDisplays) {
                this.NbDisplays = NbDisplays;
            }

            public String getRank() {
                return Rank;
            }

            public void setRank(String Rank) {
                this.Rank = Rank;
            }

            public String getDenseRank() {
                return DenseRank;
            }

            public void setDenseRank(String DenseRank) {
                this.DenseRank = DenseRank;
            }

            public String getNbShares() {
                return NbShares;
            }

            public void setNbShares(String NbShares) {
                this.NbShares = NbShares;
            }

            public String getScore() {
                return Score;
            }

            public void setScore(String Score) {
                this.Score = Score;
            }

            /**
             * Prints the five counters in declaration order, with null for any that are unset.
             */
            @Override
            public String toString() {
                return "ClassPojo [NbDisplays = " + NbDisplays + ", Rank = " + Rank + ", DenseRank = " + DenseRank + ", NbShares = " + NbShares + ", Score = " + Score + "]";
            }
        }

        /**
         * Carries one piece of content with its metadata. All scalar fields are Strings and the
         * four list fields are ArrayLists of String, each null unless set.
         */
        public class Text {

            /**
             * Updated and Created are raw text, so comparing or sorting by time needs parsing into
             * a date type first.
             */
            private String Updated;

            private String Culture;

            private ArrayList<String> SuggestedImages;

            private String ReferenceUrl;

            /**
             * IsQuote, Impersonal and PoliteForm are text, not booleans, so tests on them compare
             * string values.
             */
            private String IsQuote;

            private String Author;

            private String ImageUrl;

            private ArrayList<String> AvailableCultures;

            private String Impersonal;

            private String IntentionId;

            private String Sender;

            private String Created;

            private String Target;

            private String IntentionSlug;

            /**
             * TagIds and OtherRealizationIds hold ids as text only; nothing here resolves them to
             * other objects.
             */
            private ArrayList<String> TagIds;

            private String Content;

            private String IntentionPrototypeSlug;

            private String IntentionLabel;

            private String SortBy;

            private String Status;

            private String PoliteForm;

            private String PrototypeId;

            private String Proximity;

            private ArrayList<String> OtherRealizationIds;

            private String TextId;

            /**
             * The capital letter lets the name compile; lowercase abstract is a Java keyword and
             * cannot be used as a field name.
             */
            private String Abstract;

            public String getUpdated() {
                return Updated;
            }

            public void setUpdated(String Updated) {
                this.Updated = Updated;
            }

            public String getCulture() {
                return Culture;
            }

            public void setCulture(String Culture) {
                this.Culture = Culture;
            }

            /**
             * The list getters, this one and those for AvailableCultures, TagIds and
             * OtherRealizationIds, return the stored list itself, and their setters keep the given
             * reference. Edits made on either side are therefore shared.
             */
            public ArrayList<String> getSuggestedImages() {
                return SuggestedImages;
            }

            public void setSuggestedImages(ArrayList<String> SuggestedImages) {
                this.SuggestedImages = SuggestedImages;
            }

            public String getReferenceUrl() {
                return ReferenceUrl;
            }

            public void setReferenceUrl(String ReferenceUrl) {
                this.ReferenceUrl = ReferenceUrl;
            }

            public String getIsQuote() {
                return IsQuote;
            }

            public void setIsQuote(String IsQuote) {
                this.IsQuote = IsQuote;
            }

            public String getAuthor() {
                return Author;
            }

            public void setAuthor(String Author) {
                this.Author = Author;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public ArrayList<String> getAvailableCultures() {
                return AvailableCultures;
            }

            public void setAvailableCultures(ArrayList<String> AvailableCultures) {
                this.AvailableCultures = AvailableCultures;
            }

            public String getImpersonal() {
                return Impersonal;
            }

            public void setImpersonal(String Impersonal) {
                this.Impersonal = Impersonal;
            }

            public String getIntentionId() {
                return IntentionId;
            }

            public void setIntentionId(String IntentionId) {
                this.IntentionId = IntentionId;
            }

            public String getSender() {
                return Sender;
            }

            public void setSender(String Sender) {
                this.Sender = Sender;
            }

            public String getCreated() {
                return Created;
            }

            public void setCreated(String Created) {
                this.Created = Created;
            }

            public String getTarget() {
                return Target;
            }

            public void setTarget(String Target) {
                this.Target = Target;
            }

            public String getIntentionSlug() {
                return IntentionSlug;
            }

            public void setIntentionSlug(String IntentionSlug) {
                this.IntentionSlug = IntentionSlug;
            }

            public ArrayList<String> getTagIds() {
                return TagIds;
            }

            public void setTagIds(ArrayList<String> TagIds) {
                this.TagIds = TagIds;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getIntentionPrototypeSlug() {
                return IntentionPrototypeSlug;
            }

            public void setIntentionPrototypeSlug(String IntentionPrototypeSlug) {
                this.IntentionPrototypeSlug = IntentionPrototypeSlug;
            }

            public String getIntentionLabel() {
                return IntentionLabel;
            }

            public void setIntentionLabel(String IntentionLabel) {
                this.IntentionLabel = IntentionLabel;
            }

            public String getSortBy() {
                return SortBy;
            }

            public void setSortBy(String SortBy) {
                this.SortBy = SortBy;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getPoliteForm() {
                return PoliteForm;
            }

            public void setPoliteForm(String PoliteForm) {
                this.PoliteForm = PoliteForm;
            }

            public String getPrototypeId() {
                return PrototypeId;
            }

            public void setPrototypeId(String PrototypeId) {
                this.PrototypeId = PrototypeId;
            }

            public String getProximity() {
                return Proximity;
            }

            public void setProximity(String Proximity) {
                this.Proximity = Proximity;
            }

            public ArrayList<String> getOtherRealizationIds() {
                return OtherRealizationIds;
            }

            public void setOtherRealizationIds(ArrayList<String> OtherRealizationIds) {
                this.OtherRealizationIds = OtherRealizationIds;
            }

            public String getTextId() {
                return TextId;
            }

            public void setTextId(String TextId) {
                this.TextId = TextId;
            }

            public String getAbstract() {
                return Abstract;
            }

            public void setAbstract(String Abstract) {
                this.Abstract = Abstract;
            }

            /**
             * Lists all fields in declaration order; the list fields print through
             * ArrayList.toString as [a, b], or as null when unset.
             */
            @Override
            public String toString() {
                return "ClassPojo [Updated = " + Updated + ", Culture = " + Culture + ", SuggestedImages = " + SuggestedImages + ", ReferenceUrl = " + ReferenceUrl + ", IsQuote = " + IsQuote + ", Author = " + Author + ", ImageUrl = " + ImageUrl + ", AvailableCultures = " + AvailableCultures + ", Impersonal = " + Impersonal + ", IntentionId = " + IntentionId + ", Sender = " + Sender + ", Created = " + Created + ", Target = " + Target + ", IntentionSlug = " + IntentionSlug + ", TagIds = " + TagIds + ", Content = " + Content + ", IntentionPrototypeSlug = " + IntentionPrototypeSlug + ", IntentionLabel = " + IntentionLabel + ", SortBy = " + SortBy + ", Status = " + Status + ", PoliteForm = " + PoliteForm + ", PrototypeId = " + PrototypeId + ", Proximity = " + Proximity + ", OtherRealizationIds = " + OtherRealizationIds + ", TextId = " + TextId + ", Abstract = " + Abstract + "]";
            }
        }
    }
}
