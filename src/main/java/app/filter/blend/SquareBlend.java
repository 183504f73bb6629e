/*
 * Emits a square blend measured by the larger of the two axis distances. In direct mode it
 * surrounds (ptX, ptY) with srcTexel and desTexel. In texture-coordinate mode it shows a 2× zoomed
 * centre square over a blurred background.
 */
package app.filter.blend;

public class SquareBlend extends BlendBase {

    public SquareBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if(!useTexCoords)
        return "float absV= max(abs(textureCoordinate.s-ptX),abs(textureCoordinate.t-ptY));\n" +
                "if(absV>0.35+blurV){texel=srcTexel;}\n" +
                "else if(absV<0.25+blurV){texel=desTexel; }\n" +
                "else{" +
                "    float param= 1.0 - (absV-0.25-blurV)/0.1;    " +
                " texel= mix(srcTexel,desTexel,param); }\n";
        return
                "float absV= max(abs(textureCoordinate.s-0.5),abs(textureCoordinate.t-0.5));\n" +
                " if(absV>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n" +
                " else if(absV<0.25){texel = texture2D(inputImageTexture, " +
                "vec2((coordX-0.5)*2.0+0.5," +
                "(coordY-0.5)*2.0+0.5)).rgb; " +
                                (applyEffect?"texel=effect(texel);":"")+
                " }\n" +
                " else{"+
                "       float param= 1.0 - (absV-0.25)/0.1;        " +
                "vec3 srcTexel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; "+
                "      vec3 desTexel= " +
                " texture2D(inputImageTexture, " +
                "vec2((coordX-0.5)*2.0+0.5," +
                "(coordY-0.5)*2.0+0.5)).rgb;"+
                (applyEffect?"desTexel=effect(desTexel);":"")+
                "       texel= mix(srcTexel,desTexel,param);  }\n";
    }

}
