// Stand-in for the PhotoEditor library's ViewType: the kinds of views the editor adds (not the real library).
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    TEXT,
    IMAGE
}
