/*
 * Wraps a list of Themes entries, each holding a label, search text, default image, language and
 * path as Strings. Themes is a non-static inner class, so code that creates one directly needs an
 * enclosing EmojiCatsModel, as in model.new Themes().
 */
package com.obtenor.washington.dirty.sticker.models;

import java.util.ArrayList;

public class EmojiCatsModel
{
    /**
     * The field shares its name with the nested class, which Java allows because field and type
     * names are kept apart. The accessors write EmojiCatsModel.Themes to name the type plainly.
     * The list is null until it is set.
     */
    private ArrayList<Themes> Themes;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this model.
     */
    public ArrayList<EmojiCatsModel.Themes> getThemes() {
        return Themes;
    }

    public void setThemes(ArrayList<EmojiCatsModel.Themes> Themes) {
        this.Themes = Themes;
    }

    @Override
    public String toString() {
        return "ClassPojo [Themes = " + Themes + "]";
    }

    public class Themes
    {
        private String SearchText;

        private String DefaultImage;

        private String Label;

        private String Language;

        private String Path;

        public String getSearchText() {
            return SearchText;
        }

        public void setSearchText(String searchText) {
            SearchText = searchText;
        }

        public String getDefaultImage ()
        {
            return DefaultImage;
        }

        public void setDefaultImage (String DefaultImage)
        {
            this.DefaultImage = DefaultImage;
        }

        public String getLabel ()
        {
            return Label;
        }

        public void setLabel (String Label)
        {
            this.Label = Label;
        }

        public String getLanguage ()
        {
            return Language;
        }

        public void setLanguage (String Language)
        {
            this.Language = Language;
        }

        public String getPath ()
        {
            return Path;
        }

        public void setPath (String Path)
        {
            this.Path = Path;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [SearchText = " + SearchText + ", DefaultImage = " + DefaultImage + ", Label = " + Label + ", Language = " + Language + ", Path = " + Path + "]";
        }
    }


}
