/*
 * Emits a vertical band effect in one of two forms. In direct mode, a band around ptX shows
 * desTexel and fades to srcTexel at its edges. In texture-coordinate mode, the central column is
 * kept and the sides are blurred.
 */
package app.filter.blend;

public class VerticalBandBlend extends BlendBase {

    public VerticalBandBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if(!useTexCoords)
            return "float v1= ptX-0.1-blurV/2.0-0.03;\n" +
                    "float v2=ptX-0.1-blurV/2.0+0.03;\n" +
                    "float v3=ptX+0.1+blurV/2.0-0.03;\n" +
                    "float v4=ptX+0.1+blurV/2.0+0.03;\n" +

                    "if(s<v1){texel=srcTexel;}\n" +
                    "else if(s<v2){" +
                    "   float param= (s-v1)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, param);\n" +
                    "}\n" +
                    "else if(s<v3){texel=desTexel; }\n" +
                    "else if(s<v4){" +
                    "   float param= (s-v3)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, 1.0-param);\n" +
                    "}\n" +
                    "else{texel=srcTexel;}\n";

        // Only columns with |s-0.5| ≤ 0.3 keep the plain sample, with the optional effect. Columns
        // farther out get blurPixel().
        return "float absV= abs(textureCoordinate.s-0.5);\n" +
                "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n"+
                "if(absV > 0.3){" +
                "texel=blurPixel();}\n"+
                "else{"+
                (applyEffect?"texel=effect(texel);":"")+
                " }\n";

    }
}
