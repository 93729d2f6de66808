/*
 * Holds one serializable drawer menu entry, made of a type, a title and a URL, and compares
 * entries by those three fields.
 */
package cz.obdazo.app.entities;

import java.io.Serializable;

public class DrawerMenuItem implements Serializable
{
    public enum Type
    {
        SHOP_SECTION
    }

    public Type type;

    public String title;

    public String url;

    public DrawerMenuItem(Type type, String title, String url)
    {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof DrawerMenuItem))
        {
            return false;
        }

        DrawerMenuItem item = (DrawerMenuItem) o;

        // Because || binds looser than &&, the result is true for the same instance, or when all
        // three fields are equal, with null matching only null; e.g. two items with the same type
        // and title but URLs "a" and null are unequal.
        return super.equals(o)
            || (type == null ? item.type == null : type.equals(item.type))
            && (title == null ? item.title == null : title.equals(item.title))
            && (url == null ? item.url == null : url.equals(item.url));
    }
}
