#!/usr/bin/env python3
"""Compute a flat, conflict-free Android dependency list with Maven's own collector.
Loop: write probe pom (top-level deps + dependencyManagement pins), run `mvn dependency:tree`
(collection only, no artifact download), pin the highest version of each GA Maven reports
as an unresolvable range conflict, repeat. Then classify each node by the packaging in its pom
(aar / jar), drop KMP 'root' redirect modules, and print <dependency> entries."""
import re, subprocess, sys, os, pathlib
from functools import cmp_to_key
M2 = pathlib.Path.home()/'.m2/repository'
TOP = [l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]  # g a v type scope [excl g:a,...]
pins = {}
def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.\-]', v)]
def cmpv(a,b):
    if a==b: return 0
    ka,kb=vkey(a),vkey(b)
    for x,y in zip(ka,kb):
        if x==y: continue
        if isinstance(x,int) and isinstance(y,int): return x-y
        if isinstance(x,int): return 1   # 1.0 > 1.0-alpha
        if isinstance(y,int): return -1
        return (x>y)-(x<y)
    return len(ka)-len(kb) if all(isinstance(x,int) for x in (ka+kb)[min(len(ka),len(kb)):]) else (-1 if len(ka)>len(kb) else 1)
fixed=set()
for line in open(sys.argv[2]) if len(sys.argv)>2 else []:
    if line.strip(): g,a,v=line.split(); pins[(g,a)]=v; fixed.add((g,a))
def pom():
    dm=''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n'
               for (g,a),v in sorted(pins.items()) for t in ('jar','aar'))
    deps=''
    for row in TOP:
        g,a,v,t,s=row[:5]
        ex=''.join(f'<exclusion><groupId>{x.split(":")[0]}</groupId><artifactId>{x.split(":")[1]}</artifactId></exclusion>' for x in (row[5].split(',') if len(row)>5 else []))
        deps+=f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type><scope>{s}</scope><exclusions>{ex}</exclusions></dependency>\n'
    return f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version>
<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>'''
wd=pathlib.Path(os.environ.get('LOCKPROBE_DIR','/tmp/lockprobe-upip')); wd.mkdir(parents=True,exist_ok=True)
for it in range(60):
    (wd/'pom.xml').write_text(pom())
    r=subprocess.run(['mvn','-B','-q','org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree','-Dverbose','-DoutputFile=vtree.txt'],cwd=wd,capture_output=True,text=True)
    out=r.stdout+r.stderr
    m=re.search(r'Could not resolve version conflict among \[(.*?)\] ->',out)
    if r.returncode==0:
        # Gradle-like highest-version-wins: pin every GA to the highest version seen anywhere in the verbose tree
        seen={}; multi={}
        for line in (wd/'vtree.txt').read_text().splitlines():
            m2=re.search(r'([\w.\-]+):([\w.\-]+):(?:jar|aar|pom):(?:[\w.\-]+:)?([\w.\-]+):(?:compile|runtime|test|provided|system)',line)
            if not m2: continue
            g,a,v=m2.groups(); vs=[v]
            mm=re.search(r'version managed from ([^;)]+)',line)
            if mm: vs+= [x for x in mm.group(1).strip('[]() ').split(',') if x]
            for x in vs:
                multi.setdefault((g,a),set()).add(x)
                if (g,a) not in seen or cmpv(x,seen[(g,a)])>0: seen[(g,a)]=x
        # Gradle-like library-group alignment for androidx (their .module files add same-version constraints)
        gmax={}
        for (g,a),v in seen.items():
            if g.startswith('androidx.') and (g not in gmax or cmpv(v,gmax[g])>0): gmax[g]=v
        for (g,a) in list(seen):
            if g in gmax and cmpv(gmax[g],seen[(g,a)])>0: seen[(g,a)]=gmax[g]; multi[(g,a)].add(gmax[g])
        def haspom(g,a,v): return (M2/g.replace('.','/')/a/v/f'{a}-{v}.pom').exists()
        changed=False
        for k,v in list(pins.items()):
            if k in fixed or haspom(k[0],k[1],v): continue
            ok=[x for x in multi.get(k,()) if haspom(k[0],k[1],x)]
            if ok:
                best=ok[0]
                for x in ok:
                    if cmpv(x,best)>0: best=x
                print('unavailable',k,v,'->',best,file=sys.stderr); pins[k]=best; fixed.add(k); changed=True
        for k,v in seen.items():
            if k in fixed: continue
            if (k not in pins and len(multi[k])>1) or (k in pins and cmpv(v,pins[k])>0):
                print('maxpin',k,v,file=sys.stderr); pins[k]=v; changed=True
        if not changed:
            subprocess.run(['mvn','-B','-q','org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree','-DoutputFile=tree.txt'],cwd=wd,check=True,capture_output=True)
            break
        continue
    if not m: print(out[-3000:]); sys.exit(1)
    best={}
    for chain in m.group(1).split(', '):
        last=chain.split(' -> ')[-1]
        g,a,t,v=last.split(':')[:4]
        v=v.strip('[]()').split(',')[-1] or v.strip('[]()').split(',')[0]
        if (g,a) not in best or cmpv(v,best[(g,a)])>0: best[(g,a)]=v
    for k,v in best.items():
        print('pin',k,v,file=sys.stderr); pins[k]=v
else: sys.exit('too many iterations')
tree=(wd/'tree.txt').read_text().splitlines()[1:]
nodes={}
for l in tree:
    l=re.sub(r'^[| +\\-]*','',l).split(' ')[0]
    p=l.split(':')
    g,a,t=p[0],p[1],p[2]; v=p[-2]; s=p[-1]; c=p[3] if len(p)==6 else ''
    pomf=M2/g.replace('.','/')/a/v/f'{a}-{v}.pom'
    pk=re.search(r'<packaging>(.*?)</packaging>',pomf.read_text()) if pomf.exists() else None
    pk=pk.group(1) if pk else 'jar'
    # KMP root redirect modules: packaging aar/jar but their pom depends on a -android/-jvm twin; detect by the
    # gradle-metadata marker + a dependency whose artifactId is a+'-android' or a+'-jvm'
    txt=pomf.read_text() if pomf.exists() else ''
    root = re.search(rf'<artifactId>{re.escape(a)}-(android|jvm)</artifactId>',txt) is not None
    key=(g,a,c)
    prev=nodes.get(key)
    sc = s if not prev else ('compile' if 'compile' in (s,prev[3]) else s)
    nodes[key]=(v,pk,root,sc)
for (g,a,c),(v,pk,root,s) in sorted(nodes.items()):
    flag = '#root ' if root else ''
    print(f'{flag}{g} {a} {v} {"aar" if pk=="aar" else "jar"} {s} {c}'.rstrip())
