/*
 * Draws a rectangular frame in a fixed colour and discards every fragment inside it. setBorderSize
 * turns a thickness in pixels into a fraction of the quad, and centerOutside uploads only those
 * two fractions, with no textures.
 */
package app.overlay;

import android.opengl.GLES20;

public class PlainItem extends FileItem {
    protected  static  String BORDER_SHADER =
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform float w;\n"+
            " uniform float h;\n"+
            " void main() { \n" +
            "  float ds=abs(textureCoordinate.s-0.5);\n"+
            "  float dt=abs(textureCoordinate.t-0.5);\n"+
            "  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(0.617, 0.046, 0.0625, 1.0); }else{discard;}}\n";

    private float borderWidth;
    private float borderHeight;

    @Override
    protected String fitContentInside() {
        return BORDER_SHADER;
    }

    @Override
    protected void centerOutside() {
        int location= GLES20.glGetUniformLocation(program, "w");
        GLES20.glUniform1f(location, borderWidth);

        location= GLES20.glGetUniformLocation(program, "h");
        GLES20.glUniform1f(location, borderHeight);
    }


    public PlainItem() {
        super("", -1, 0,0);
    }

    /**
     * Divides by the scaled content size. For example, s 10 with contentWidth 200 and userScaleX 1
     * gives 0.05, which colours the outer 5 percent on the left and on the right.
     */
    public void setBorderSize(float s) {
        borderWidth=s/(contentWidth*userScaleX);
        borderHeight=s/(contentHeight*userScaleY);
    }
}
