/*
 * Fills its quad with either a solid colour or a tiled texture, chosen by a weight uniform.
 * setColor selects the colour and sets the weight to 0. setOperations selects the pattern and sets
 * the weight to 1, so the call made last decides what is drawn. Before each draw, centerOutside
 * binds the textures held in the inherited texture map and uploads the weight and the colour.
 */
package app.overlay;

import android.opengl.GLES20;

import app.editor.gl.EditOperation;

import java.util.Map;
import java.util.Set;

public class BackgroundRenderer extends FileItem {
    /**
     * With isPatternF at 0 the fragment is the solid colour; at 1 it is the texture.
     * fract(coord*4.0) repeats the texture four times along each axis, so coordinate 0.3 samples
     * the texture at 0.2.
     */
    protected  static  String PATTERN_SHADER =
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform float isPatternF;\n"+
            " uniform vec3 color;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " void main() { \n" +
            "     gl_FragColor = mix(vec4(color, 1.0), texture2D(inputImageTexture, fract(textureCoordinate*4.0)), isPatternF);\n}\n";

    protected float red;
    protected float green;
    protected float blue;
    protected float patternWeight;

    @Override
    protected String fitContentInside() {
        return PATTERN_SHADER;
    }


    /**
     * Replaces the base uniform setup entirely, so the margin, ratio and alpha uniforms are not
     * uploaded for this shader. Each map entry binds GL texture value to unit key.
     */
    @Override
    protected void centerOutside() {
        if(textureMap.size()>0){
            for(Map.Entry<Integer,Integer>e: (Set<Map.Entry<Integer,Integer>>)textureMap.entrySet()){
                GLES20.glActiveTexture(e.getKey()+GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, e.getValue());
            }
            int inputImageTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
            // The sampler reads unit 0, so the pattern texture must be stored under key 0.
            GLES20.glUniform1i(inputImageTextureLocation, 0);
        }

        int patternLocation= GLES20.glGetUniformLocation(program, "isPatternF");
        GLES20.glUniform1f(patternLocation, patternWeight);

        int colorLocation= GLES20.glGetUniformLocation(program, "color");
        GLES20.glUniform3f(colorLocation, red, green, blue);
    }

    /**
     * Passes -1 as contentWidth and 0 as contentHeight, with texture unit 0; the empty name means
     * onSizeChanged loads no image. Moving, rotating and scaling are turned off, so the quad keeps
     * its identity transform.
     */
    public BackgroundRenderer() {
        super("", -1, 0,0);
        translateEnabled =false;
        rotateEnabled =false;
        scaleEnabled =false;

        setColor(0xff888888);
        patternWeight=0.0f;
    }

    /**
     * Also reached from fitContentOutside, which calls setOperations on the stored array. Building
     * the quad therefore switches this overlay to the pattern, even when there are no operations.
     */
    @Override
    public void setOperations(EditOperation... operations) {
        super.setOperations(operations);
        patternWeight = 1;
    }

    /**
     * Alpha bits are ignored. Dividing by 256 maps 255 to about 0.996. For example, 0xff888888
     * gives 0x88 = 136 and 136/256 = 0.53125 for each channel.
     */
    public void setColor(int color) {
        blue=color&0x000000ff;
        green=(color>>8)&0x000000ff;
        red=(color>>16)&0x000000ff;
        red/=256;
        green/=256;
        blue/=256;
        patternWeight = 0.0f;
    }
}
