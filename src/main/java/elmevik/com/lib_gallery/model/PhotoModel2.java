/*
 * Plain value holder for a photo entry: title and size are public fields, position and path go
 * through accessors, and all start at null or 0.
 */
package elmevik.com.lib_gallery.model;

public class PhotoModel2 {
        public String title = null;
        public int size = 0;


        public PhotoModel2() {
        }
        private int position = 0;
        private String path = null;

        public int getPosition() {
            return position;
        }
        public String getPath() {
            return path;
        }
        public void setPosition(int pos) {
            this.position = pos;
        }
        public void setPath(String path) {
            this.path = path;
        }

}
