/*
 * Emits a circular blend in one of two forms. In direct mode it uses srcTexel and desTexel around
 * (ptX, ptY). In texture-coordinate mode it shows a zoomed centre disc over a blurred background.
 */
package app.filter.blend;

public class RadialBlend extends BlendBase {

    public RadialBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if(!useTexCoords)
            return " float radius=length(textureCoordinate-vec2(ptX,ptY));\n" +
                " if(radius>0.35+blurV){texel = srcTexel; }\n" +
                "else if(radius<0.25+blurV){texel = desTexel;  }\n" +
                "else {" +
                "       float param= 1.0 - (radius-0.25-blurV)/0.1;       " +
                " texel= mix(srcTexel,desTexel,param); }\n";

        return " float radius=length(textureCoordinate-0.5);\n" +
                " if(radius>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n" +
                "else if(radius<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb; " +
                (applyEffect?"texel=effect(texel);":"")+
                " }\n" +
                "else {" +
                "       vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX,coordY)).rgb;        " +
                "vec3 desTexel=texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb;" +
                (applyEffect?"desTexel=effect(desTexel);":"")+
                "       float param= 1.0 - (radius-0.25)/0.1;        " +
                "texel= mix(srcTexel,desTexel,param); }\n";

    }

}
