/*
 * Draws a quad that spans -1 to 1, transformed by the overlay matrix, with a fragment shader
 * assembled at run time. fitContentOutside builds the vertex and index buffers and compiles the
 * program through setOperations. onSizeChanged uploads the named image as textureId, and
 * loadOperationTextures fills textureMap, which maps unit numbers to GL texture ids. Each draw
 * activates the program, lets centerOutside upload samplers and uniforms, applies updateMatrix and
 * draws two triangles. Subclasses change the result mainly by overriding fitContentInside for the
 * shader text and centerOutside for the uniforms.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.Log;

import app.config.ShaderConstants;
import app.editor.gl.EditOperation;
import app.util.AppUtils;
import app.util.BitmapLoader;
import app.util.OpenGLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Textured quad overlay drawn with its own shader program.
 */
public class FileItem extends Overlay {

    protected static final String LOG_TAG = "OpenGLOverlay";

    /**
     * Unit that the main image texture is bound to and that inputImageTexture reads.
     */
    protected int textureUnit;
    /**
     * Raw map from texture unit index (Integer) to GL texture id (Integer). Every entry is bound
     * on each draw.
     */
    protected Map textureMap;

    /**
     * program is -1 before the first setOperations and 0 after a failed link. textureId is -1
     * while no image has been uploaded.
     */
    protected int program,textureId;
    private static final int TEXTURE_UNITS=2;
    private static float[] QUAD_VERTICES = {
            -1.0f,1.0f,         // top left
            -1.0f, -1.0f,   // bottom left
            1.0f, -1.0f,    // bottom right
            1.0f, 1.0f      // top right
    };
    /**
     * Triangles 0-1-2 and 0-2-3 share the diagonal from top left to bottom right and together
     * cover the quad.
     */
    private short drawOrder[] = {0, 1, 2, 0, 2, 3}; // order to draw vertices
    private FloatBuffer vertexBuffer;

    private ShortBuffer indexBuffer;
    protected float alpha;
    protected EditOperation[] operations;

    /**
     * Deletes every GL texture in textureMap and empties the map. These GL calls need the current
     * GL context.
     */
    @Override
    public void onUpdate() {
        if (textureMap.size() > 0) {
            int[] textureIds = new int[textureMap.size()];
            Iterator iterator = textureMap.values().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                textureIds[i] = (Integer) iterator.next();
                i++;
            }
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            textureMap.clear();
        }
    }

    /**
     * Shader text that setOperations edits. If a marker is missing from it, the matching replace
     * changes nothing.
     */
    protected String fitContentInside() {
        return  ShaderConstants.DEFAULT_FRAGMENT_SHADER;
    }

    /**
     * Returns the field itself, so changes made by the caller alter what draw binds.
     */
    public Map centerInside() {
        return this.textureMap;
    }


    /**
     * Must run before draw, which reads both buffers. It recompiles using the stored operations;
     * on the first call these are null, so both markers are replaced with empty text.
     */
    public void fitContentOutside() {
        // 8 floats times 4 bytes gives 32 bytes. A direct buffer in native order is what
        // glVertexAttribPointer reads.
        ByteBuffer bb =ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4);
        bb.order(ByteOrder.nativeOrder());// use the device hardware's native byte order
        vertexBuffer =bb.asFloatBuffer(); // create a floating point buffer from the ByteBuffer
        vertexBuffer.put(QUAD_VERTICES); // add the coordinates to the FloatBuffer
        vertexBuffer.position(0); // set the buffer to read the first coordinate

        //intialize byte buffer for the draw list
        ByteBuffer dlb= ByteBuffer.allocateDirect( drawOrder.length * 2); // (# of indices * 2 bytes per short)
        dlb.order(ByteOrder.nativeOrder());
        indexBuffer =dlb.asShortBuffer();
        indexBuffer.put(drawOrder);
        indexBuffer.position(0);
        setOperations(operations);
    }


    /**
     * Uniforms whose names the current shader lacks get location -1. GL ignores uploads to -1, so
     * one routine serves every shader.
     */
    protected void centerOutside() {
        Log.d("updateParams ","1111 "+textureMap.size());
        if(textureMap.size()>0){
            for(Map.Entry<Integer,Integer>e: (Set<Map.Entry<Integer,Integer>>)textureMap.entrySet()){
                GLES20.glActiveTexture(e.getKey()+GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, e.getValue());
            }
        }

        // Bound after the map loop, so if the map also uses textureUnit, the image texture is the
        // one left on that unit.
        if(textureId!=-1){
            GLES20.glActiveTexture(textureUnit+ GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            int inputImageTextureLocation= GLES20.glGetUniformLocation(program, "inputImageTexture");
            GLES20.glUniform1i(inputImageTextureLocation, textureUnit);
        }

        // each inputImageTextureN sampler reads texture unit N
        int inputImageTextureLocation= GLES20.glGetUniformLocation(program, "inputImageTexture1");
        GLES20.glUniform1i(inputImageTextureLocation, 1);

        inputImageTextureLocation= GLES20.glGetUniformLocation(program, "inputImageTexture2");
        GLES20.glUniform1i(inputImageTextureLocation, 2);

        inputImageTextureLocation= GLES20.glGetUniformLocation(program, "inputImageTexture3");
        GLES20.glUniform1i(inputImageTextureLocation, 3);

        inputImageTextureLocation= GLES20.glGetUniformLocation(program, "inputImageTexture4");
        GLES20.glUniform1i(inputImageTextureLocation, 4);

        inputImageTextureLocation= GLES20.glGetUniformLocation(program, "inputImageTexture5");
        GLES20.glUniform1i(inputImageTextureLocation, 5);

        inputImageTextureLocation= GLES20.glGetUniformLocation(program, "inputImageTexture6");
        GLES20.glUniform1i(inputImageTextureLocation, 6);

        inputImageTextureLocation= GLES20.glGetUniformLocation(program, "inputImageTexture7");
        GLES20.glUniform1i(inputImageTextureLocation, 7);


        //坐标相关参数
        int location = GLES20.glGetUniformLocation(program, "sX");
        // These four values are the offset and scale used by coordinate formulas such as coordY =
        // 1 - sX - (s+diffH)*fW.
        GLES20.glUniform1f(location, marginX);

        location = GLES20.glGetUniformLocation(program, "sY");
        GLES20.glUniform1f(location, marginY);

        location = GLES20.glGetUniformLocation(program, "fW");
        GLES20.glUniform1f(location, ratioX);

        location = GLES20.glGetUniformLocation(program, "fH");
        GLES20.glUniform1f(location, ratioY);

        //透明度
        int alphaLocation = GLES20.glGetUniformLocation(program, "alpha");
        GLES20.glUniform1f(alphaLocation, alpha);
    }

    /**
     * Copies the entries, so later edits to the caller's map do not reach this overlay. Earlier
     * entries leave the map without any glDeleteTextures call.
     */
    public void setTextures(final Map textureMap) {
        this.textureMap.clear();
        for (Map.Entry<Integer,Integer> entry: (Set<Map.Entry<Integer,Integer>>)textureMap.entrySet()) {
            this.textureMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Uses type 0, which onSizeChanged treats as a file path, and hFlip 1.
     */
    public FileItem(String name, int contentWidth, int contentHeight, int textureUnit) {
       this(  name,  0, contentWidth,  contentHeight,  textureUnit,1);
    }
    public FileItem(String name, int type, int contentWidth, int contentHeight, int textureUnit, int hFlip) {
        super(name, type, contentWidth, contentHeight,hFlip);
        this.textureUnit=textureUnit;

        textureMap =new HashMap();
        program=-1;
        alpha = 1f;
        textureId=-1;
    }


    /**
     * glUniform writes to the program in use, so glUseProgram must come before centerOutside. The
     * stride of 8 bytes is one x,y pair.
     */
    @Override
    public void draw() {
        Log.d("drawView  ", "111111  ");
        GLES20.glUseProgram(program);
        centerOutside();
        int posHandle = GLES20.glGetAttribLocation(program, "vPosition");
        GLES20.glEnableVertexAttribArray(posHandle);
        GLES20.glVertexAttribPointer(posHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);

        // get handle to shape's transformation matrix
        int mvpMatrixHandle = GLES20. glGetUniformLocation(program, "uMVPMatrix");
        updateMatrix();
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, transformMatrix, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES,
                drawOrder.length,
                GLES20.GL_UNSIGNED_SHORT,
                indexBuffer);
        GLES20.glDisableVertexAttribArray(posHandle);
        GLES20.glUseProgram(0);
    }

    public void setAlpha(float a) {
        this.alpha=a;
    }

    /**
     * w is passed to the loader for file images. Type 0 images are flipped vertically about their
     * centre before upload; type 1 asset images are uploaded as loaded, and other types load
     * nothing. The content size follows the bitmap, any old texture is deleted first, and the
     * bitmap is recycled once loadTexture has returned.
     */
    @Override
    public void onSizeChanged(int w, int h) {
        Bitmap b=null;
        if(name!=null && !"".equals(name)) {
            if (type==0) { // load from file path, flipped vertically
                BitmapLoader bitmapLoader = new BitmapLoader();
                Bitmap srcBitmap = bitmapLoader.loadBitmap(name, w);
                Matrix matrix = new Matrix();
                matrix.postScale(1, -1, srcBitmap.getWidth() / 2, srcBitmap.getHeight() / 2);
                b = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            } else if (type==1) { // load from assets
                Log.d("loadbitmap","22222  ");
                b=AppUtils.peekInstance().loadAssetBitmap(name);
            }if(b!=null){
                contentWidth=b.getWidth();
                contentHeight=b.getHeight();
                if (textureId != -1) {
                    GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                }
                textureId = OpenGLUtils.loadTexture(b);
                Log.d(LOG_TAG, "load() textureUnitId:"+textureUnit+" textureId:" + textureId);
                b.recycle();
            }
        }
    }

    /**
     * The names take consecutive units starting at getKind(); for example, kind 3 with two names
     * fills units 3 and 4. The local textureId is that unit key and shadows the field. The first
     * failed upload (id -1) stops the loop, keeping the earlier entries.
     */
    protected void loadOperationTextures(final EditOperation operation){
        int startIndex=operation.getKind();
        String[] textures=operation.getUniformNames();
        int index=0;
        int id;
        Log.d("loadbitmap","33333333  ");
        for(String assetName:textures){
            Log.d("loadOpTextures ", "xxxxx " );
            Bitmap bitmap= AppUtils.peekInstance().loadAssetBitmap(assetName);

            int textureId=startIndex+(index++);
            id=OpenGLUtils.loadTexture(bitmap);
            Log.d(LOG_TAG, "loadOpTextures() textureUnitId:"+ id);

            if(id==-1){
                bitmap.recycle();
                break;
            }
            Log.d("loadbitmap","444444444  ");
            textureMap.put(textureId, id);
            bitmap.recycle();
        }
    }


    /**
     * true deletes the current textures and reloads them from the operations; false only forgets
     * them. Headers and shader codes are concatenated in array order, and a null array or null
     * entries add nothing.
     */
    public void setOperations(boolean loadTextures, EditOperation... operations) {
        // Builds a new program on every call. Headers replace OPERATION_MARKER and code replaces
        // OPERATION_PLACEHOLDER; for example, headers "A" and "B" become "AB".
        this.operations = operations;
        String thumbnail = "";
        String code = "";

        // Reloading deletes the existing GL textures before new ones are loaded.
        if(loadTextures){
            onUpdate();
        }else{
            textureMap.clear();
        }

        if (operations != null) {
            for (EditOperation p : operations) {
                if (p != null) {
                    if (p.getHeader() != null) {
                        Log.d("setOperations ","xxxxxxxx  "+p.getHeader());
                        thumbnail += p.getHeader();
                    }
                    if (p.getShaderCode() != null) {
                        Log.d("setOperations ","yyyyyyy  "+p.getShaderCode());
                        code += p.getShaderCode();
                    }
                    if(loadTextures && p.getUniformNames()!=null){//请求载入纹理
                        loadOperationTextures(p);
                    }
                }
            }
        }


        String fragmentShader = fitContentInside();
        fragmentShader = fragmentShader.replace(ShaderConstants.OPERATION_MARKER, thumbnail);
        fragmentShader = fragmentShader.replace(ShaderConstants.OPERATION_PLACEHOLDER, code);
        Log.d("setOperations ","11111  "+fragmentShader);
        Log.d("setOperations ","22222  "+ShaderConstants.OPERATION_MARKER);
        Log.d("setOperations ","33333  "+ShaderConstants.OPERATION_PLACEHOLDER);

        int vshader = OpenGLUtils.loadShader(GLES20.GL_VERTEX_SHADER, ShaderConstants.VERTEX_SHADER);
        int fshader = OpenGLUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        Log.d("setOperations ","44444  "+vshader);
        Log.d("setOperations ","55555  "+ShaderConstants.VERTEX_SHADER);

        program = GLES20.glCreateProgram();

        Log.d("loadShader2 ", " " + program);
        GLES20.glAttachShader(program, vshader);
        GLES20.glAttachShader(program, fshader);
        GLES20.glLinkProgram(program);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // After a failed link, program is 0, so draw then runs with no program.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(LOG_TAG, "Linking Error\n\tLog: "+ GLES20.glGetProgramInfoLog(program));

            GLES20.glDeleteProgram(program);
            program = 0;
        }

        Log.d("loadShader2 ", "11111  " + program);
    }

    /**
     * Always reloads textures. This is the overload that subclasses override, and
     * fitContentOutside calls it too.
     */
    public void setOperations(EditOperation... operations) {
        setOperations(true,operations);
    }


}
